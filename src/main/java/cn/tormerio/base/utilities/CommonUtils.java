/*
 * Small stateless helpers for resource strings, reflective construction, removing HTML from server
 * text, counting words, choosing unit labels and hiding the soft keyboard.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

/**
 * 通用工具
 */
public class CommonUtils {

	public static String getString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * 按类名和构造参数创建对象，失败返回 null
	 */
	public static Object createInstanceByConstructor(String className, Class<?>[] types, Object[] args) {
		try {
			// Any failure here is printed and turned into null, such as an unknown class, no
			// public constructor matching types, or a constructor that throws.
			return Class.forName(className).getConstructor(types).newInstance(args);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String filterHtmlTag(String html) {
		return html == null ? "" : html.replaceAll("<[^>]*>", "");
	}

	public static String filterHtmlEncoding(String html) {
		if (html == null) {
			return "";
		}
		// "&amp;" is replaced last, so "&amp;lt;" becomes "&lt;" rather than "<".
		return html.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
	}

	/**
	 * 字数：汉字等算一个字，两个英文字符算一个字
	 */
	public static int getWordCount(String text) {
		int halves = 0;
		for (int i = 0; i < text.length(); i++) {
			// Characters below 128 count as one half and all others as two; "ab中" gives 4 halves
			// and (4+1)/2 = 2, and "abc" rounds up to 2. text must not be null.
			halves += text.charAt(i) < 128 ? 1 : 2;
		}
		return (halves + 1) / 2;
	}

	public static String filterUnit(String unit) {
		return unit;
	}

	/**
	 * 有单位说明时显示说明
	 */
	public static String filterUnit(String unit, String unitText) {
		return TextUtils.isEmpty(unitText) ? unit : unitText;
	}

	public static void hideKeyboard(Context context, IBinder windowToken) {
		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 hides the keyboard without extra conditions.
		manager.hideSoftInputFromWindow(windowToken, 0);
	}
}
