/*
 * Caches one collected-post row's text views and content layout, with a link back to the adapter
 * that made it.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 收藏帖子一行的控件
 */
final class CollectForumViewHolder {
	final CollectForumAdapter adapter;
	TextView titleText, descriptionText, readingTimesText, replyCountText, topTag, dateText;
	LinearLayout contentLayout;

	CollectForumViewHolder(CollectForumAdapter adapter) {
		this.adapter = adapter;
	}
}
