/*
 * On a long press of one of the user's topic rows, opens a two-button delete confirmation whose
 * buttons MyForumDeleteDialogListener handles, reaching the adapter and position through this
 * listener.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.view.View;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

/**
 * 我的论坛长点击监听
 * 
 * @category ListView长按删除使用
 * 
 *
 */
final class MyForumLongClickListener implements View.OnLongClickListener {
	final MyForumAdapter adapter;
	final int position;

	MyForumLongClickListener(MyForumAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {

		// 弹出对话框取消或确定删除
		final AppsDialog dialog = new AppsDialog(adapter.context, 2);
		dialog.show();
		dialog.setDialogMessage(R.string.is_delete);
		dialog.setDialogLeftButText(R.string.sure);
		dialog.setDialogRightButText(R.string.quit);
		dialog.setDialogBtClickinterfaceListen(new MyForumDeleteDialogListener(this, dialog));
		// Returning true consumes the long press, so no click (opening the topic) follows.
		return true;
	}
}
