package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogButtonListener;

/**
 * 上传失败提醒框：确定后关闭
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
		dialog.DialgCancel();
	}

	@Override
	public void callBack() {
	}
}
