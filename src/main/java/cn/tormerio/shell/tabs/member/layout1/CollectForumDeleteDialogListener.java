package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.utilities.AppsConfigUtil;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogCloseListener;
import cn.tormerio.base.vo.AppsDataInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 取消收藏提醒框：确定后从会员的收藏中删除，再刷新列表
 */
final class CollectForumDeleteDialogListener extends DialogCloseListener implements HttpRequestListener {
	final CollectForumLongClickListener listener;

	CollectForumDeleteDialogListener(CollectForumLongClickListener listener, AppsDialog dialog) {
		super(dialog);
		this.listener = listener;
	}

	@Override
	public void DialogLeftBTOnClick() {
		dialog.DialgCancel();
		Map<String, String> params = new HashMap<String, String>();
		params.put("memberId", (String) AppsConfigUtil.readConfig(listener.adapter.context, "MicroMallloginFile", "memberId",
				null, 5));
		params.put("id", listener.adapter.fragment.forumList.get(listener.position).getId());
		params.put("jsoncallback", "apps123callback");
		new HttpRequest(listener.adapter.context).post(this, AppsDataInfo.getInstance(listener.adapter.context).getServer()
				+ "/Apps123/tabs_deleteCollectTopic.action", params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		listener.adapter.fragment.loadForums();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		listener.adapter.fragment.loadForums();
	}
}
