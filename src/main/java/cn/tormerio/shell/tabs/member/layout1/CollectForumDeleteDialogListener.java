/*
 * On confirm, posts a delete-collected-topic request for the long-pressed post. reload asks the
 * fragment to fetch the list again from the server.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.AppsDialog;

/**
 * 取消收藏提醒框：确定后从会员的收藏中删除，再刷新列表
 */
final class CollectForumDeleteDialogListener extends TopicDeleteDialogListener {
	final CollectForumLongClickListener listener;

	CollectForumDeleteDialogListener(CollectForumLongClickListener listener, AppsDialog dialog) {
		super(listener.adapter.context, dialog);
		this.listener = listener;
	}

	@Override
	public void DialogLeftBTOnClick() {
		dialog.DialgCancel();
		// The id is read from the fragment's current forumList at the stored position, so that
		// list must still match the rows that were long-pressed.
		post("tabs_deleteCollectTopic.action", listener.adapter.fragment.forumList.get(listener.position).getId());
	}

	@Override
	void reload() {
		listener.adapter.fragment.loadForums();
	}
}
