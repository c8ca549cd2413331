/*
 * Member login dialog. The sure button checks both fields and posts them to the member login
 * action. The answer either shows the server's reason, or saves memberId and memberName to the
 * preferences file that AppsUtils.isLogin reads and closes the dialog. Network failures and
 * unreadable answers show the no-network text inside the dialog.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.utilities.AppsConfigUtil;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员登录框：账号、密码，登录成功保存会员编号和名称
 */
public class LoginDialog extends Dialog implements View.OnClickListener, HttpRequestListener {
	private final EditText account;
	private final EditText password;
	private final TextView message;

	public LoginDialog(Context context) {
		super(context, R.style.LoadingDialog);
		setContentView(R.layout.dialog_login);
		account = (EditText) findViewById(R.id.login_account);
		password = (EditText) findViewById(R.id.login_password);
		message = (TextView) findViewById(R.id.login_message);
		findViewById(R.id.login_sure).setOnClickListener(this);
		findViewById(R.id.login_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.login_cancel) {
			dismiss();
		} else if (TextUtils.isEmpty(account.getText()) || TextUtils.isEmpty(password.getText())) {
			Toast.makeText(getContext(), R.string.login_empty, Toast.LENGTH_SHORT).show();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("account", account.getText().toString());
			params.put("password", password.getText().toString());
			// This callback name matches the wrapper that AppsUtils.subString removes.
			params.put("jsoncallback", "apps123callback");
			String url = AppsDataInfo.getInstance(getContext()).getServer() + "/Apps123/tabs_memberLogin.action";
			new HttpRequest(getContext()).post(this, url, params);
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		try {
			JSONObject answer = AppsUtils.subStringToJSONObject(data);
			// A non-object answer gives null here, and the exception that follows is caught below
			// like any parse error.
			if (answer.getInt("status") != 1) {
				// optString gives an empty text when the server sends no reason.
				message.setText(answer.optString("reason"));
				return;
			}
			// getString throws when memberId is missing, so nothing is saved and the catch shows
			// not_net; commit writes the id to disk before the toast appears.
			AppsConfigUtil.saveConfig(getContext(), "MicroMallloginFile", "memberId", answer.getString("memberId"), 5, true);
			AppsConfigUtil.saveConfig(getContext(), "MicroMallloginFile", "memberName", answer.optString("memberName"), 5, true);
			Toast.makeText(getContext(), R.string.login_success, Toast.LENGTH_SHORT).show();
			dismiss();
		} catch (Exception e) {
			message.setText(R.string.not_net);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		message.setText(R.string.not_net);
	}
}
