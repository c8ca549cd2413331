/*
 * Main screen that inflates the title bar and page container and creates the navigation stack
 * bound to that container. Both the bar's back button and the system back key pop that stack.
 */
package cn.tormerio.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

/**
 * 主界面：标题栏和页面容器，由 rootFragment 导航
 */
public class AppsFragmentActivity extends FragmentActivity implements View.OnClickListener {
	public AppsRootFragment rootFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apps_main);
		rootFragment = new AppsRootFragment(this, R.id.fragment_container);
		findViewById(R.id.navigation_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		rootFragment.pop();
	}

	@Override
	public void onBackPressed() {
		// With one page left, back closes the activity, because pop does nothing at that size.
		if (rootFragment.stackSize() > 1) {
			rootFragment.pop();
		} else {
			finish();
		}
	}
}
