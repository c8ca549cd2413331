package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogButtonListener;

/**
 * PLACEHOLDER.
 */
final class MyForumDeleteDialogListener implements DialogButtonListener {
	final MyForumLongClickListener listener;
	final AppsDialog dialog;

	MyForumDeleteDialogListener(MyForumLongClickListener listener, AppsDialog dialog) {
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
