/*
 * Builds the rows of the favourite forum topics list. A row view is inflated only when none is
 * recycled; its widgets are looked up once and kept in a CollectForumViewHolder stored as the
 * view's tag, which later calls read back. Each call fills title, HTML-stripped content, read and
 * reply counts, date and the pinned tag, then attaches fresh click and long-click listeners for
 * the row's position. The fragment field lets those listeners reach the fragment's forumList and
 * navigation.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.vo.ForumListDetail;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import java.util.List;

public final class CollectForumAdapter extends AppsBaseAdapter<ForumListDetail> {

	final Member_layout1Fragment_CollectMyForum fragment;

	public CollectForumAdapter(Member_layout1Fragment_CollectMyForum fragment, List<ForumListDetail> topic,
			Context context) {
		super(topic, context);
		this.fragment = fragment;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 主题标题，阅读数，回复数，回复时间
		CollectForumViewHolder holder = null;
		if (convertView == null) {
			holder = new CollectForumViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_tabs_member_layout1_collectmyforum_view, null);
			// 主题标题
			holder.titleText = (TextView) convertView.findViewById(R.id.forum_conllect_title);
			holder.descriptionText = (TextView) convertView.findViewById(R.id.conllect_description);
			// 阅读数
			holder.readingTimesText = (TextView) convertView.findViewById(R.id.skip_con_num);
			// 回复数
			holder.replyCountText = (TextView) convertView.findViewById(R.id.back_con_num);
			holder.topTag = (TextView) convertView.findViewById(R.id.conllect_tag);
			// 回复时间
			holder.dateText = (TextView) convertView.findViewById(R.id.forum_date);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.tv_conllect_content);
			convertView.setTag(holder);
		} else {
			holder = (CollectForumViewHolder) convertView.getTag();
		}
		ForumListDetail coll = this.dataList.get(position);
		holder.titleText.setText(coll.getTitle());
		// Content goes through filterHtmlEncoding first and filterHtmlTag second before it is
		// shown.
		holder.descriptionText.setText(CommonUtils.filterHtmlTag(CommonUtils
				.filterHtmlEncoding(coll.getContent())));
		// 阅读数
		holder.readingTimesText.setText(coll.getReadingTimes());
		// 回复数
		holder.replyCountText.setText(coll.getReplyCount());
		holder.dateText.setText(coll.getCreateDate());
		// getTop is a string here; Boolean.parseBoolean is true only for "true" in any letter
		// case, so null or any other value hides the tag.
		if (Boolean.parseBoolean(coll.getTop())) {
			holder.topTag.setVisibility(View.VISIBLE);
		} else {
			holder.topTag.setVisibility(View.GONE);
		}
		// New listeners are made on every bind so a recycled row acts on its current position, not
		// the one it first showed.
		holder.contentLayout.setOnClickListener(new CollectForumClickListener(this, position));
		holder.contentLayout.setOnLongClickListener(new CollectForumLongClickListener(this, position));
		return convertView;
	}
}
