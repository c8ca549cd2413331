package cn.tormerio.base.lynx.car;

import cn.tormerio.base.views.DialogButtonListener;
import cn.tormerio.base.views.MessageDialog;

/**
 * 删除确认："确定"从数据库和列表删除该行并刷新合计，"取消"关闭
 */
final class DeleteConfirmListener implements DialogButtonListener {
	final DeleteLongClickListener listener;
	final MessageDialog dialog;

	DeleteConfirmListener(DeleteLongClickListener listener, MessageDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void DialogLeftBTOnClick() {
		dialog.DialgCancel();
		listener.adapter.fragment.deleteItem(listener.position);
	}

	@Override
	public void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogOneButton() {
	}

	@Override
	public void callBack() {
	}
}
