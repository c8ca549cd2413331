package cn.tormerio.base.database;

import android.content.Context;

import java.util.Map;

/**
 * PLACEHOLDER (issue "Member"): collected shops table.
 */
public class AppsDaoFactory {

	public static AppsDaoFactory defaultDao() {
		return new AppsDaoFactory();
	}

	public void DelEnter(Context context, Map<String, String> collect) {
	}
}
