package cn.tormerio.base.lynx.car;

import android.view.View;

import cn.tormerio.base.views.MessageDialog;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

/**
 * A long press asks for confirmation in a two-button dialog; the delete happens in
 * DeleteConfirmListener.
 */
final class DeleteLongClickListener implements View.OnLongClickListener {
	final CartAdapter adapter;
	final int position;
	
	DeleteLongClickListener(CartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public boolean onLongClick(View v) {
		MessageDialog dialog = new MessageDialog(adapter.context, 2);
		dialog.show();
		dialog.setDialogMessage(R.string.is_delete);// 内容
		dialog.setDialogLeftButText(R.string.sure);
		dialog.setDialogRightButText(R.string.quit);// 取消

		dialog.setDialogBtClickinterfaceListen(new DeleteConfirmListener(this, dialog));
		// Returning true consumes the long click, so lifting the finger does not also open the
		// product detail under the dialog.
		return true;
	}
	
}
