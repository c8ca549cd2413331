/*
 * Shows one forum topic. onCreateView inflates the layout and posts the topic and section ids from
 * the arguments to the topic detail action. The listener callbacks later fill the title, date,
 * counts and content, or show the empty view. HttpRequest delivers these callbacks on the main
 * thread, so they may touch views directly. The screen title comes from the arguments on each
 * resume, not from the response.
 */
package cn.tormerio.base.lynxforum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 帖子详情：标题、时间、阅读数、回复数和内容
 */
public class LynxforumLayout1DetailFragment extends AppsNormalFragment implements HttpRequestListener {
	private View view;
	private AppsEmptyView emptyView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_lynxforum_layout1_detail, container, false);
		emptyView = (AppsEmptyView) view.findViewById(R.id.forum_detail_empty);
		Map<String, String> params = new HashMap<String, String>();
		// The arguments Bundle must carry "id" and "sectionId", and "name" for onResume; without a
		// Bundle these calls throw.
		params.put("id", getArguments().getString("id"));
		params.put("sectionId", getArguments().getString("sectionId"));
		// This callback name matches the wrapper that AppsUtils.subString strips from the answer.
		params.put("jsoncallback", "apps123callback");
		new HttpRequest(getActivity()).post(this, AppsDataInfo.getInstance(getActivity()).getServer()
				+ "/Apps123/tabs_getTopicDetail.action", params);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getArguments().getString("name"));
		showNavigationBar(true);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		// Any JSON failure, including a missing key, is only printed; fields set before the
		// failing one keep their new text and later ones keep the layout's text.
		try {
			// Null here means the unwrapped answer was valid JSON but not an object, for example
			// an array.
			JSONObject topic = AppsUtils.subStringToJSONObject(data);
			if (topic == null) {
				// 帖子不存在（已删除）
				emptyView.setEmptyShow();
				emptyView.setVisibility(View.VISIBLE);
				return;
			}
			((TextView) view.findViewById(R.id.forum_detail_title)).setText(topic.getString("title"));
			((TextView) view.findViewById(R.id.forum_detail_date)).setText(topic.getString("createDate"));
			// forum_count is a format string that takes the reading count and then the reply count
			// as its two arguments.
			String count = view.getResources().getString(R.string.forum_count, topic.getString("readingTimes"),
					topic.getString("replyCount"));
			((TextView) view.findViewById(R.id.forum_detail_count)).setText(count);
			((TextView) view.findViewById(R.id.forum_detail_content)).setText(CommonUtils.filterHtmlTag(CommonUtils
					.filterHtmlEncoding(topic.getString("content"))));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		// Network errors, timeouts and non-200 answers all arrive here and show the no-network
		// text.
		emptyView.setNotNetShow();
		emptyView.setVisibility(View.VISIBLE);
	}
}
