package cn.tormerio.base.lynx.car;

import cn.tormerio.base.views.DialogButtonListener;
import cn.tormerio.base.views.MessageDialog;

/**
 * 购买失败：关闭
 */
final class PaymentFailDialogListener implements DialogButtonListener {
	final PaymentResultCallback callback;
	final MessageDialog dialog;

	PaymentFailDialogListener(PaymentResultCallback callback, MessageDialog dialog) {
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
	}

	@Override
	public void callBack() {
	}
}
