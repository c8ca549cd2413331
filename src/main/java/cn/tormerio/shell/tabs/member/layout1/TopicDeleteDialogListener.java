/*
 * Base for confirm dialogs that delete a topic on the server. A subclass calls post with an action
 * name and a topic id. post sends the logged-in member's id, the topic id and the callback name to
 * the server address plus "/Apps123/" plus the action, and registers this object as the listener.
 * Both the finish and the fail callback end in reload, so the list is reloaded whether or not the
 * delete went through.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;

import cn.tormerio.base.utilities.AppsConfigUtil;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogCloseListener;
import cn.tormerio.base.vo.AppsDataInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 帖子删除类提醒框：确定后把会员和帖子发给服务器，应答后刷新列表
 */
abstract class TopicDeleteDialogListener extends DialogCloseListener implements HttpRequestListener {
	/**
	 * Used for the config read, the request and the server address.
	 */
	final Context context;

	TopicDeleteDialogListener(Context context, AppsDialog dialog) {
		super(dialog);
		this.context = context;
	}

	/**
	 * action is appended after "/Apps123/"; for example, "tabs_deleteMyTopic.action" gives server
	 * + "/Apps123/tabs_deleteMyTopic.action".
	 */
	void post(String action, String id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("memberId", (String) AppsConfigUtil.readConfig(context, "MicroMallloginFile", "memberId", null, 5));
		params.put("id", id);
		params.put("jsoncallback", "apps123callback");
		new HttpRequest(context).post(this, AppsDataInfo.getInstance(context).getServer() + "/Apps123/" + action, params);
	}

	/** 重新加载列表 */
	abstract void reload();

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		// The answer's content is not checked; the reloaded list shows whether the topic is gone.
		reload();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		reload();
	}
}
