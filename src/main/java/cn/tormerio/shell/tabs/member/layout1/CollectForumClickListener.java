/*
 * Opens the forum detail screen for a tapped favourite topic by passing its id, section id, a
 * source name and a type of "1" as arguments, then pushing the new fragment onto the fragment's
 * navigation stack.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.lynxforum.LynxforumLayout1DetailFragment;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

/**
 * 收藏论坛点击监听事件
 * @category CollectForumAdapter中使用
 *将选中的item跳转至论坛详细界面
 * 
 *
 */
final class CollectForumClickListener implements View.OnClickListener {
	final CollectForumAdapter adapter;
	final int position;

	CollectForumClickListener(CollectForumAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
		Bundle bundle = new Bundle();
		LynxforumLayout1DetailFragment detailFragment = new LynxforumLayout1DetailFragment();
		// The entry is read from the fragment's forumList at click time, using the position
		// captured when the row was bound.
		bundle.putString("id", adapter.fragment.forumList.get(position).getId());
		bundle.putString("sectionId", adapter.fragment.forumList.get(position).getSectionId());
		bundle.putString("name",adapter.context.getResources().getString(R.string.from_collect));
		bundle.putString("type", "1");
		detailFragment.setArguments(bundle);
		adapter.fragment.navigationFragment.pushNext(detailFragment, true);
	}
}
