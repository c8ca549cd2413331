package cn.tormerio.base.lynx.car;

import cn.tormerio.base.views.DialogButtonListener;
import cn.tormerio.base.views.MessageDialog;

/**
 * 购买成功：关闭并返回
 */
final class PaymentSuccessDialogListener implements DialogButtonListener {
	final PaymentResultCallback callback;
	final MessageDialog dialog;

	PaymentSuccessDialogListener(PaymentResultCallback callback, MessageDialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void DialogLeftBTOnClick() {
	}

	@Override
	public void DialogRigtBTOnClick() {
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
		callback.fragment.navigationFragment.pop();
	}

	@Override
	public void callBack() {
	}
}
