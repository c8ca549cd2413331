/*
 * Helpers shared by the screens. They unwrap the server's JSONP answers into org.json values and
 * check or start member login through the same preferences file that LoginDialog writes. They also
 * build tab descriptors from the settings file and format currency names.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.text.TextUtils;

import cn.tormerio.base.views.LoginDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 应答解析、登录状态和设置查询
 */
public class AppsUtils {

	/**
	 * 去掉 JSONP 的 "apps123callback(" 和结尾的 ")"；没有这层包装的应答（如错误页）得到空串
	 */
	public static String subString(String result) {
		int end = result.lastIndexOf(')');
		// Example: "apps123callback({})" has its last ')' at index 18, giving substring(16, 18) =
		// "{}"; an answer with no ')' gives -1 and so the empty string.
		return end < 16 ? "" : result.substring(16, end);
	}

	/**
	 * 应答不是对象时返回 null
	 */
	public static JSONObject subStringToJSONObject(String result) throws JSONException {
		Object value = new JSONTokener(subString(result)).nextValue();
		// nextValue parses whatever value comes first, so an answer holding an array, string or
		// number yields null instead of throwing.
		return value instanceof JSONObject ? (JSONObject) value : null;
	}

	public static JSONArray subStringToJSONArray(String result) throws JSONException {
		// Unlike the object variant, this one throws JSONException when the answer is not an
		// array.
		return new JSONArray(subString(result));
	}

	public static boolean isLogin(Context context) {
		// Logged in means LoginDialog has saved a non-empty memberId; a missing key reads as the
		// null default and counts as logged out.
		return !TextUtils.isEmpty((String) AppsConfigUtil.readConfig(context, "MicroMallloginFile", "memberId", null, 5));
	}

	/**
	 * 显示会员登录框
	 */
	public static void LoginMember(Context context) {
		new LoginDialog(context).show();
	}

	public static AppsFragmentInfo getLynxProductListFragmentInfo(Context context) {
		return tabInfo(context, "productListTabId", R.string.micromall_products);
	}

	public static AppsFragmentInfo getLynxNewsListFragmentInfo(Context context) {
		return tabInfo(context, "newsListTabId", R.string.from_collect);
	}

	private static AppsFragmentInfo tabInfo(Context context, String key, int title) {
		AppsFragmentInfo info = new AppsFragmentInfo();
		// The settings file is read again on each call; an absent key leaves the tab id null.
		info.setCustomizeTabId(AppsDataInfo.readSettings(context).getProperty(key));
		info.setTitle(context.getString(title));
		return info;
	}

	/**
	 * 人民币显示为"元"，其他币种原样显示
	 */
	public static String filterCurrency(String currency, Context context) {
		// Null, empty, "CNY" and "RMB" in any letter case map to the yuan string; for example
		// "usd" is returned unchanged.
		if (TextUtils.isEmpty(currency) || "CNY".equalsIgnoreCase(currency) || "RMB".equalsIgnoreCase(currency)) {
			return context.getString(R.string.yuan);
		}
		return currency;
	}
}
