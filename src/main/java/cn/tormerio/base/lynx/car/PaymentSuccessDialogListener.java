/*
 * Single-button handler shown after payment succeeds. It closes the dialog, then pops the
 * callback's page off that page's navigation stack.
 */
package cn.tormerio.base.lynx.car;

import cn.tormerio.base.views.DialogCloseListener;
import cn.tormerio.base.views.MessageDialog;

/**
 * 购买成功：关闭并返回
 */
final class PaymentSuccessDialogListener extends DialogCloseListener {
	final PaymentResultCallback callback;

	PaymentSuccessDialogListener(PaymentResultCallback callback, MessageDialog dialog) {
		super(dialog);
		this.callback = callback;
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
		callback.fragment.navigationFragment.pop();
	}
}
