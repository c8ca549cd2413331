/*
 * Lays out one child per adapter item and rebuilds all of them whenever the adapter reports a
 * change.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 横向排列适配器的各项
 */
public class AppsFollowListView extends LinearLayout {
	private BaseAdapter adapter;

	public AppsFollowListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		// Each call registers one more observer on the given adapter.
		adapter.registerDataSetObserver(new ItemsObserver(this));
		layoutItems();
	}

	void layoutItems() {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing null as the reusable view makes the adapter create a new view for each item.
			addView(adapter.getView(i, null, this));
		}
	}
}
