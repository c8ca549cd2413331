/*
 * Holds the views of one row in the member's topic list, together with the adapter that made the
 * row.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 我的帖子一行的控件
 */
final class MyForumViewHolder {
	final MyForumAdapter adapter;
	TextView titleText, descriptionText, readingTimesText, replyCountText, topTag, dateText;
	LinearLayout contentLayout;

	MyForumViewHolder(MyForumAdapter adapter) {
		this.adapter = adapter;
	}
}
