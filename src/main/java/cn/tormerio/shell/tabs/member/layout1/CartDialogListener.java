package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.AppsAlertDialog;
import cn.tormerio.base.views.DialogButtonListener;

/**
 * PLACEHOLDER.
 */
final class CartDialogListener implements DialogButtonListener {
	final CartButtonClickListener listener;
	final AppsAlertDialog dialog;

	CartDialogListener(CartButtonClickListener listener, AppsAlertDialog dialog) {
		this.listener = listener;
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
	}

	@Override
	public void callBack() {
	}
}
