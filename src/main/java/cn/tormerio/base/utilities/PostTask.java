/*
 * This Runnable also runs twice. On the background thread it sends the form and records either the
 * data or an error message. It then delivers itself to the main thread, where the second run calls
 * the matching listener method.
 */
package cn.tormerio.base.utilities;

import java.util.Map;

/**
 * 后台发送请求，结果交回主线程
 */
final class PostTask implements Runnable {
	final HttpRequest request;
	final HttpRequestListener listener;
	final String url;
	final Map<String, String> params;
	String data;
	String error;

	PostTask(HttpRequest request, HttpRequestListener listener, String url, Map<String, String> params) {
		this.request = request;
		this.listener = listener;
		this.url = url;
		this.params = params;
	}

	@Override
	public void run() {
		if (data != null) {
			listener.httpRequestDidFinish(request, url, data);
		} else if (error != null) {
			listener.httpRequestDidFail(request, error);
		} else {
			try {
				data = HttpRequest.postForm(url, params);
			} catch (Exception e) {
				// String.valueOf turns a null message into "null", so error is always set after a
				// failure and the second run never sends the request again.
				error = String.valueOf(e.getMessage());
			}
			request.deliver(this);
		}
	}
}
