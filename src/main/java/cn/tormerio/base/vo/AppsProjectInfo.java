/*
 * Lazily builds one shared holder of the app ID and app name, read from the settings properties on
 * the first getInstance call. Later calls ignore their context and return the same object.
 */
package cn.tormerio.base.vo;

import android.content.Context;

import java.util.Properties;

/**
 * 应用编号和名称
 */
public class AppsProjectInfo {
	private static AppsProjectInfo instance;
	public String appID;
	private String appName;

	private AppsProjectInfo(Context context) {
		Properties settings = AppsDataInfo.readSettings(context);
		appID = settings.getProperty("appID");
		appName = settings.getProperty("appName");
	}

	public static synchronized AppsProjectInfo getInstance(Context context) {
		if (instance == null) {
			instance = new AppsProjectInfo(context);
		}
		return instance;
	}

	public String getAppName() {
		return appName;
	}
}
