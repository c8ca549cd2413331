/*
 * Shows the logged-in member's own forum topics in a list. onCreateView inflates the list layout,
 * binds a MyForumAdapter to topicList and starts loadTopics. The server's answer arrives in
 * httpRequestDidFinish, which replaces topicList, passes it to the adapter and shows the empty
 * view only when no topics came back. A failed request shows the no-network state instead.
 * MyForumDeleteDialogListener.reload calls loadTopics again after a delete request ends, so the
 * list is refreshed the same way.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.AppsConfigUtil;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.MyToppicByPagePageList;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的帖子：点击查看，长按删除
 */
public class Member_layout1Fragment_MyForum extends AppsNormalFragment implements HttpRequestListener {
	/**
	 * Package-visible because MyForumDeleteDialogListener reads topicList.get(position) to find
	 * the id to delete. Each answer assigns a new list to this field and then hands it to
	 * adapter.setCount.
	 */
	List<MyToppicByPagePageList> topicList = new ArrayList<MyToppicByPagePageList>();
	private MyForumAdapter adapter;
	private AppsEmptyView emptyView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1_list, container, false);
		emptyView = (AppsEmptyView) view.findViewById(R.id.member_list_empty);
		// The adapter is given this fragment; the delete listener reaches topicList and loadTopics
		// through listener.adapter.fragment.
		adapter = new MyForumAdapter(this, topicList, getActivity());
		((ListView) view.findViewById(R.id.member_list)).setAdapter(adapter);
		// The request starts before the view is returned, and its callbacks use adapter and
		// emptyView, so both must be assigned above this call.
		loadTopics();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set on every resume, so the title comes back when this page is shown again after another
		// page.
		setTitle(getResources().getString(R.string.my_forum));
		showNavigationBar(true);
	}

	/**
	 * 向服务器请求会员发布的帖子
	 */
	void loadTopics() {
		Map<String, String> params = new HashMap<String, String>();
		// The member id saved at login under this config file and key; the tests save "m1" here to
		// act as a logged-in member.
		params.put("memberId", (String) AppsConfigUtil.readConfig(getActivity(), "MicroMallloginFile", "memberId", null, 5));
		// The answer comes back wrapped in this callback name, as in apps123callback({...}); the
		// finish handler runs it through AppsUtils.subString before parsing.
		params.put("jsoncallback", "apps123callback");
		new HttpRequest(getActivity()).post(this, AppsDataInfo.getInstance(getActivity()).getServer()
				+ "/Apps123/tabs_getMyTopicList.action", params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		topicList = JSON.parseArray(AppsUtils.subString(data), MyToppicByPagePageList.class);
		adapter.setCount(topicList);
		// The empty view is switched to its no-data state first, so a no-network state from an
		// earlier failure does not stay; it is made visible only when the list is empty.
		emptyView.setEmptyShow();
		emptyView.setVisibility(topicList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		// Any failure leaves the adapter's rows as they were and shows the no-network state over
		// them.
		emptyView.setNotNetShow();
		emptyView.setVisibility(View.VISIBLE);
	}
}
