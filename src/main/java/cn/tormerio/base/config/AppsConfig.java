/*
 * Global static flag that decides whether cash on delivery is offered.
 */
package cn.tormerio.base.config;

public class AppsConfig {
	/** 是否开启货到付款 */
	public static boolean enableCashOnDelivery = true;
}
