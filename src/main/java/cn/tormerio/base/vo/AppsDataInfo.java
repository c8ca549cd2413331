/*
 * Lazy singleton holding the server address, which is read once from the assets settings file on
 * the first getInstance; readSettings itself reads the file again on each call.
 */
package cn.tormerio.base.vo;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * 服务器地址，读自 assets/settings.properties
 */
public class AppsDataInfo {
	private static AppsDataInfo instance;
	private final String server;

	private AppsDataInfo(Context context) {
		server = readSettings(context).getProperty("server");
	}

	/**
	 * synchronized so two threads cannot build two instances; only the first caller's context is
	 * used.
	 */
	public static synchronized AppsDataInfo getInstance(Context context) {
		if (instance == null) {
			instance = new AppsDataInfo(context);
		}
		return instance;
	}

	public String getServer() {
		return server;
	}

	/**
	 * 读取应用设置文件
	 */
	public static Properties readSettings(Context context) {
		Properties settings = new Properties();
		try {
			Reader reader = new InputStreamReader(context.getAssets().open("settings.properties"), "UTF-8");
			settings.load(reader);
			reader.close();
		} catch (IOException e) {
			// A missing or unreadable file leaves the returned Properties empty, so getServer
			// returns null.
			e.printStackTrace();
		}
		return settings;
	}
}
