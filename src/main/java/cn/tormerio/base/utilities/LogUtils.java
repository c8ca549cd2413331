/*
 * Thin wrapper that passes error messages to Android's Log.e.
 */
package cn.tormerio.base.utilities;

import android.util.Log;

public class LogUtils {

	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
