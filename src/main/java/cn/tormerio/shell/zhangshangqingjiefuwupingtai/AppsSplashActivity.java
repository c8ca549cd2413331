/*
 * Launch activity. It stores the display width in a static field, then pushes a product list
 * fragment as the first page and gives it the fragment info built by AppsUtils.
 */
package cn.tormerio.shell.zhangshangqingjiefuwupingtai;

import android.os.Bundle;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.shell.tabs.lynxproductlist.layout1.LynxProductListLayout1Fragment;

/**
 * 启动界面：记下屏幕宽度，首先显示商品列表
 */
public class AppsSplashActivity extends AppsFragmentActivity {
	/**
	 * Static, so other code can read it without a context. It is set again from the current
	 * display metrics on every onCreate.
	 */
	public static int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		LynxProductListLayout1Fragment fragment = new LynxProductListLayout1Fragment();
		rootFragment.pushNext(fragment, false);
		fragment.fragmentInfo = AppsUtils.getLynxProductListFragmentInfo(this);
	}
}
