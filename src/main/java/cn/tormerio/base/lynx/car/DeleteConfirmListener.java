/*
 * Confirm handler for deleting a cart row. It keeps the long-click listener that opened the
 * dialog, whose adapter and position lead to the page and the row.
 */
package cn.tormerio.base.lynx.car;

import cn.tormerio.base.views.DialogCloseListener;
import cn.tormerio.base.views.MessageDialog;

/**
 * 删除确认："确定"从数据库和列表删除该行并刷新合计，"取消"关闭
 */
final class DeleteConfirmListener extends DialogCloseListener {
	final DeleteLongClickListener listener;

	DeleteConfirmListener(DeleteLongClickListener listener, MessageDialog dialog) {
		super(dialog);
		this.listener = listener;
	}

	@Override
	public void DialogLeftBTOnClick() {
		dialog.DialgCancel();
		listener.adapter.fragment.deleteItem(listener.position);
	}
}
