/*
 * Opens the forum detail screen for one of the user's own topics, passing its id, section id and
 * the "my forum" title string as arguments and pushing the fragment onto the fragment's navigation
 * stack.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.lynxforum.LynxforumLayout1DetailFragment;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

/**
 * 我的论坛点击事件
 * 
 * @category MyForumAdapter中使用
 * 
 * 
 */
final class MyForumClickListener implements View.OnClickListener {
	final MyForumAdapter adapter;
	final int position;

	MyForumClickListener(MyForumAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		LynxforumLayout1DetailFragment detailFragment = new LynxforumLayout1DetailFragment();
		bundle.putString("id", adapter.fragment.topicList.get(position).getId());
		bundle.putString("sectionId", adapter.fragment.topicList.get(position).getSectionId());
		// No "type" argument is set here, unlike CollectForumClickListener, which passes "1".
		bundle.putString("name", adapter.context.getResources().getString(R.string.my_forum));
		detailFragment.setArguments(bundle);
		adapter.fragment.navigationFragment.pushNext(detailFragment, true);
	}

}
