package cn.tormerio.base.lynx.car;

import cn.tormerio.base.views.AppsMessageDialog;
import cn.tormerio.base.views.DialogButtonListener;

/**
 * 提交失败提示：关闭
 */
final class MessageDialogListener implements DialogButtonListener {
	final LynxProductListLayout1SubmitOrderCarFragment fragment;
	final AppsMessageDialog dialog;

	MessageDialogListener(LynxProductListLayout1SubmitOrderCarFragment fragment, AppsMessageDialog dialog) {
		this.fragment = fragment;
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
