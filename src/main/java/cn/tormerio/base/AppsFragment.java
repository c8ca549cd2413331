/*
 * Base page that carries its page info and the navigation stack that pushed it. Its helpers change
 * the shared title bar in the hosting activity's layout, so both need the fragment to be attached
 * to an activity.
 */
package cn.tormerio.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

/**
 * 页面基类：持有页面信息和导航
 */
public class AppsFragment extends Fragment {
	public AppsFragmentInfo fragmentInfo;
	public AppsRootFragment navigationFragment;

	/**
	 * 设置标题栏文字
	 */
	public void setTitle(String title) {
		((TextView) getActivity().findViewById(R.id.navigation_title)).setText(title);
	}

	/**
	 * 显示或隐藏标题栏
	 */
	public void showNavigationBar(boolean show) {
		getActivity().findViewById(R.id.navigation_bar).setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
