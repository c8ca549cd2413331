/*
 * Lists the shops the member collected, read synchronously from the default DAO for the news list
 * tab's id while the view is built. CollectLongClickListener handles long presses on the rows.
 * onResume only sets the title and bar, so the list is read once per view creation.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.database.AppsDaoFactory;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import java.util.ArrayList;

/**
 * 收藏的商铺：长按取消收藏
 */
public class MemberLayout1Fragment_Collet extends AppsNormalFragment {
	Context mContext;
	ArrayList<SQPageInfo> collectList = new ArrayList<SQPageInfo>();
	ShopListAdapter collectAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1_list, container, false);
		// Must run before the adapter is made. It replaces collectList with a new list object, and
		// the adapter is given whichever list collectList holds at that moment.
		getSQCollectList(AppsUtils.getLynxNewsListFragmentInfo(mContext).getCustomizeTabId());
		collectAdapter = new ShopListAdapter(collectList, mContext);
		ListView listView = (ListView) view.findViewById(R.id.member_list);
		listView.setAdapter(collectAdapter);
		listView.setOnItemLongClickListener(new CollectLongClickListener(this));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getResources().getString(R.string.collect_shop));
		showNavigationBar(true);
	}

	void getSQCollectList(String tabId) {
		collectList = AppsDaoFactory.defaultDao().getCollectList(mContext, tabId);
	}
}
