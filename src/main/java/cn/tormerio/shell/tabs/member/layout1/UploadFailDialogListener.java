/*
 * Dialog listener that adds nothing to DialogCloseListener except a reference to a
 * PhotoUploadTask.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogCloseListener;

/**
 * 上传失败提醒框：确定后关闭
 */
final class UploadFailDialogListener extends DialogCloseListener {
	final PhotoUploadTask task;

	UploadFailDialogListener(PhotoUploadTask task, AppsDialog dialog) {
		super(dialog);
		this.task = task;
	}
}
