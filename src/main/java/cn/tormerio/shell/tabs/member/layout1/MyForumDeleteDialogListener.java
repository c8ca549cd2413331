/*
 * Confirms deleting one of the member's own topics. The left button closes the dialog and posts
 * tabs_deleteMyTopic.action with the id of the long-pressed row. Whichever way the request ends,
 * reload has the fragment load its list again.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.AppsDialog;

/**
 * 删除帖子提醒框：确定后在服务器删除，再刷新列表
 */
final class MyForumDeleteDialogListener extends TopicDeleteDialogListener {
	final MyForumLongClickListener listener;

	MyForumDeleteDialogListener(MyForumLongClickListener listener, AppsDialog dialog) {
		super(listener.adapter.context, dialog);
		this.listener = listener;
	}

	@Override
	public void DialogLeftBTOnClick() {
		dialog.DialgCancel();
		// position indexes the fragment's topicList as it is when the button is pressed.
		post("tabs_deleteMyTopic.action", listener.adapter.fragment.topicList.get(listener.position).getId());
	}

	@Override
	void reload() {
		listener.adapter.fragment.loadTopics();
	}
}
