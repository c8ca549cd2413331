/*
 * Callbacks for HttpRequest.post; PostTask calls exactly one of them, on the main thread, for each
 * request.
 */
package cn.tormerio.base.utilities;

public interface HttpRequestListener {
	void httpRequestDidFinish(HttpRequest request, String url, String data);

	void httpRequestDidFail(HttpRequest request, String error);
}
