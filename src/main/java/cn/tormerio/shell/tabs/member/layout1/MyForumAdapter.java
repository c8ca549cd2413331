/*
 * Builds the rows of the user's own forum topics and lets the list be released. Each getView call
 * reuses the MyForumViewHolder from a recycled view's tag or fills a new one after inflating,
 * binds the topic's title, unfiltered content, date, counts and pinned tag, and attaches click and
 * long-click listeners for the row's position. release empties the data, notifies observers, then
 * drops the list and context.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.vo.MyToppicByPagePageList;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import java.util.List;

/**
 * 我的论坛Adapter
 * 
 * @category Member_layout1Fragment_MyForum 中使用
 * 
 * 
 */
public final class MyForumAdapter extends AppsBaseAdapter<MyToppicByPagePageList> {

	final Member_layout1Fragment_MyForum fragment;

	public MyForumAdapter(Member_layout1Fragment_MyForum fragment, List<MyToppicByPagePageList> forumlist,
			Context context) {
		super(forumlist, context);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is made on every call but is replaced by the tagged one when a recycled view is
		// passed in.
		MyForumViewHolder holder = new MyForumViewHolder(this);
		if (convertView == null) {
			// 母视图
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_member_layout1_myforum_view, null);
			// 主题标题
			holder.titleText = (TextView) convertView.findViewById(R.id.forum_title);
			holder.descriptionText = (TextView) convertView.findViewById(R.id.description);
			// 阅读数
			holder.readingTimesText = (TextView) convertView.findViewById(R.id.skip_num);
			// 回复数
			holder.replyCountText = (TextView) convertView.findViewById(R.id.back_num);
			holder.topTag = (TextView) convertView.findViewById(R.id.tv_tag);
			// 回复时间
			holder.dateText = (TextView) convertView.findViewById(R.id.forum_date);
			// 母内容
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (MyForumViewHolder) convertView.getTag();
		}
		// 设置长点监听
		holder.contentLayout.setOnLongClickListener(new MyForumLongClickListener(this, position));
		holder.contentLayout.setOnClickListener(new MyForumClickListener(this, position));
		// 母内容
		MyToppicByPagePageList myforum = this.dataList.get(position);
		holder.titleText.setText(myforum.getTitle());
		// Content is shown as stored, without the HTML filtering CollectForumAdapter applies.
		holder.descriptionText.setText(myforum.getContent());
		holder.dateText.setText(myforum.getCreateDate());
		// 阅读数
		holder.readingTimesText.setText(myforum.getReadingTimes());
		// 回复数
		holder.replyCountText.setText(myforum.getReplyCount());
		if (myforum.getTop()) {
			holder.topTag.setVisibility(View.VISIBLE);
		} else {
			holder.topTag.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public void release() {
		// The list is cleared and observers notified before both references are dropped; getView
		// dereferences dataList and context, so no rows may be bound after release.
		if (dataList != null) {
			dataList.clear();
			notifyDataSetChanged();
			dataList = null;
		}
		context = null;
	}

}
