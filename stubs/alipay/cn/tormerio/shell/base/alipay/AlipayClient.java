/*
 * Stand-in for the Alipay payment service's client. No payment service is reached: every pay()
 * answers unpaid through alipayClientDidPayFail. Only a test's own call to answerPaidForTest(true)
 * makes it answer paid.
 */
package cn.tormerio.shell.base.alipay;

import android.app.Activity;

public class AlipayClient {
	private static boolean answerPaid;
	private final AlipayClientListener listener;

	public AlipayClient(Activity activity, AlipayClientListener listener) {
		this.listener = listener;
	}

	/** For tests only. */
	public static void answerPaidForTest(boolean paid) {
		answerPaid = paid;
	}

	public void pay(String orderNO, String title, String price) {
		if (answerPaid) {
			listener.alipayClientDidPaySuccess(this, orderNO);
		} else {
			listener.alipayClientDidPayFail(this, "未支付");
		}
	}
}
