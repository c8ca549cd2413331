/*
 * On a long press of a favourite topic row, opens a two-button confirmation dialog and hands its
 * buttons to CollectForumDeleteDialogListener, which reaches the adapter and position through this
 * listener.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.view.View;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

/**
 * 收藏论坛长点击监听
 * 
 * @category CollectForumAdapter中使用
 * 长按收藏论坛时，弹出删除对话框
 * 
 *
 */
final class CollectForumLongClickListener implements View.OnLongClickListener {
	final CollectForumAdapter adapter;
	final int position;

	CollectForumLongClickListener(CollectForumAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {

		// 弹出对话框取消或确定删除
		final AppsDialog dialog = new AppsDialog(adapter.context, 2);
		dialog.show();
		dialog.setDialogMessage(R.string.is_delete);
		// The confirm label goes on the left button and the quit label on the right.
		dialog.setDialogLeftButText(R.string.sure);
		dialog.setDialogRightButText(R.string.quit);
		dialog.setDialogBtClickinterfaceListen(new CollectForumDeleteDialogListener(this, dialog));
		// Returning true consumes the long press, so no click (opening the topic) follows.
		return true;
	}
}
