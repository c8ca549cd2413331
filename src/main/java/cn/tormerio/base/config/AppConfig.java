/*
 * Global static switch that decides whether shopping features are hidden.
 */
package cn.tormerio.base.config;

public class AppConfig {
	/** 是否隐藏购物功能 */
	public static boolean hideShopping = false;
}
