/*
 * Pages through a list of image views, where each page is the view itself. The view is added to
 * the container when its page is instantiated and removed when the page is destroyed.
 */
package cn.tormerio.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.views.AppsImageView;

import java.util.ArrayList;

/**
 * 商品图片翻页
 */
public class AppsShowPageAdapter extends PagerAdapter {
	private ArrayList<AppsImageView> views;

	public AppsShowPageAdapter(Context context, ArrayList<AppsImageView> views) {
		this.views = views;
	}

	public void setCount(ArrayList<AppsImageView> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Matches because instantiateItem returns the same view it adds as the page key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and rebuild every page on a data change, so a swapped
		// list is shown afresh.
		return POSITION_NONE;
	}
}
