/*
 * Base for ordinary pages, extending the navigation fragment and holding an image loader for
 * subclasses.
 */
package cn.tormerio.base;

import android.annotation.SuppressLint;

import cn.tormerio.base.utilities.AsyncImageLoader;

/**
 * 普通页面
 */
@SuppressLint("ValidFragment")
public class AppsNormalFragment extends AppsRootFragment {
	protected AsyncImageLoader imageLoader;

	public AppsNormalFragment() {
	}

	/**
	 * Sets the stack that later pushNext and pop calls on this page go through.
	 */
	public AppsNormalFragment(AppsRootFragment navigationFragment, int pushDirection) {
		this.navigationFragment = navigationFragment;
	}
}
