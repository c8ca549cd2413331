/*
 * Sends form-encoded POST requests. post starts a thread that runs a PostTask; postForm builds and
 * sends the body and readBody collects the answer. The task then comes back through deliver onto
 * the main looper, so listeners run on the UI thread.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 表单 POST 请求：后台线程发送，主线程回调
 */
public class HttpRequest {
	/**
	 * Bound to the main looper, so a request can be built on any thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public HttpRequest(Context context) {
	}

	public void post(HttpRequestListener listener, String url, Map<String, String> params) {
		// Each call starts its own thread, and no pool or queue limits how many requests run at
		// once.
		new Thread(new PostTask(this, listener, url, params)).start();
	}

	void deliver(Runnable result) {
		handler.post(result);
	}

	/**
	 * 同步发送表单，返回应答正文
	 */
	static String postForm(String url, Map<String, String> params) throws IOException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Entries with a null value are left out of the body entirely.
			if (entry.getValue() != null) {
				// Keys and values are URL-encoded as UTF-8 and joined with '&'; {a: "1", b: "x y"}
				// gives "a=1&b=x+y", in the map's iteration order.
				body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// The connection must open within 5 s and each read must answer within 10 s, otherwise an
		// IOException reaches the listener as a failure.
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(10000);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = connection.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		return readBody(connection);
	}

	/**
	 * 读取应答正文，非 200 时抛出异常
	 */
	public static String readBody(HttpURLConnection connection) throws IOException {
		// Any status other than 200, including redirects and 204, becomes an IOException whose
		// message is "HTTP " plus the code.
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + connection.getResponseCode());
		}
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		connection.disconnect();
		return bytes.toString("UTF-8");
	}
}
