package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogButtonListener;

/**
 * PLACEHOLDER.
 */
final class UploadFailDialogListener implements DialogButtonListener {
	final PhotoUploadTask task;
	final AppsDialog dialog;

	UploadFailDialogListener(PhotoUploadTask task, AppsDialog dialog) {
		this.task = task;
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
