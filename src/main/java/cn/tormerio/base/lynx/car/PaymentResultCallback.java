/*
 * Receives the Alipay payment result for the online-order fragment and tells the user with a
 * dialog holding a fixed success or failure message and a confirm button. The button click goes to
 * PaymentSuccessDialogListener or PaymentFailDialogListener, each given this callback and the
 * dialog.
 */
package cn.tormerio.base.lynx.car;

import cn.tormerio.base.views.MessageDialog;
import cn.tormerio.shell.base.alipay.AlipayClient;
import cn.tormerio.shell.base.alipay.AlipayClientListener;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

final class PaymentResultCallback implements AlipayClientListener {
	final LynxProductListLayout1SubmitOnlineOrderFragment fragment;
	
	PaymentResultCallback(LynxProductListLayout1SubmitOnlineOrderFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * 支付宝交易支付成功
	 */
	@Override
	public void alipayClientDidPaySuccess(AlipayClient sender, String info) {
		// The dialog is built on the fragment's context, so the fragment must still hold one when
		// the result arrives.
		MessageDialog dialog = new MessageDialog(fragment.context, 1);
		dialog.show();
		dialog.setDialogMessage("购买成功"); //内容
		dialog.setDialogSumitButText(R.string.str_fixed); // 确认
		dialog.setDialogBtClickinterfaceListen(new PaymentSuccessDialogListener(this, dialog));
	}
	
	@Override
	public void alipayClientDidPayFail(AlipayClient sender, String errMsg) {
		// 支付失败回调
		MessageDialog dialog = new MessageDialog(fragment.context, 1);
		dialog.show();
		dialog.setDialogMessage("购买失败"); //内容
		dialog.setDialogSumitButText(R.string.str_fixed); // 确认
		dialog.setDialogBtClickinterfaceListen(new PaymentFailDialogListener(this,  dialog));
	}
	
}
