package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogButtonListener;

/**
 * PLACEHOLDER.
 */
final class CollectForumDeleteDialogListener implements DialogButtonListener {
	final CollectForumLongClickListener listener;
	final AppsDialog dialog;

	CollectForumDeleteDialogListener(CollectForumLongClickListener listener, AppsDialog dialog) {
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
