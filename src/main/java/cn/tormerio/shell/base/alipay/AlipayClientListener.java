/*
 * Callback pair that receives the paying AlipayClient together with a result text or an error
 * text.
 */
package cn.tormerio.shell.base.alipay;

/**
 * 支付结果回调
 */
public interface AlipayClientListener {
	void alipayClientDidPaySuccess(AlipayClient sender, String info);

	void alipayClientDidPayFail(AlipayClient sender, String errMsg);
}
