/*
 * Reads and writes single values in a private SharedPreferences file named by the caller; type 2
 * selects a boolean and every other type number is treated as a string.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写；type 5 为字符串，2 为布尔
 */
public class AppsConfigUtil {

	public static Object readConfig(Context context, String file, String key, Object defaultValue, int type) {
		SharedPreferences preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		if (type == 2) {
			// defaultValue is unboxed here, so for type 2 it must be a non-null Boolean.
			return preferences.getBoolean(key, (Boolean) defaultValue);
		}
		return preferences.getString(key, (String) defaultValue);
	}

	public static void saveConfig(Context context, String file, String key, Object value, int type, boolean commit) {
		SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		if (type == 2) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			editor.putString(key, (String) value);
		}
		// commit writes to disk before returning; apply updates memory at once and writes in the
		// background.
		if (commit) {
			editor.commit();
		} else {
			editor.apply();
		}
	}
}
