/*
 * A LinearLayout that inflates a layout holding an AppsFollowListView and drives it with a
 * SizeAdapter built around this view. Callers supply the strings through setDatas and a click
 * listener through setOnButtonItemOnClickListener.
 */
package cn.tormerio.base.lynx.product;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.tormerio.base.views.AppsFollowListView;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import java.util.List;

public class LynxProductListLayoutDeailView extends LinearLayout {

	private View contentView;
	/**
	 * datas, the listener, selectedIndex and context have no access modifier, so other classes in
	 * this package can read them directly.
	 */
	List<String> datas;
	OnButtonItemClickListener onButtonItemClickListener;
	private AppsFollowListView gridView;
	private SizeAdapter adapter;
	int selectedIndex = 0;
	private LinearLayout.LayoutParams layoutParams;
	Context context;

	public LynxProductListLayoutDeailView(Context context) {
		super(context);
		this.context = context;
		initContent();
	}

	public LynxProductListLayoutDeailView(Context context, ViewPager viewPager) {
		super(context);
		this.context = context;
		initContent();
	}

	public LynxProductListLayoutDeailView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initContent();
	}

	/***
	 * initial the View
	 */
	private void initContent() {
		// Inflated without a parent, so the MATCH_PARENT params passed to addView below set its
		// size.
		contentView = View.inflate(context, R.layout.fragment_base_lynx_product_detail_size_view, null);
		gridView = (AppsFollowListView) contentView.findViewById(R.id.gridview);
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		this.addView(contentView, layoutParams);
		adapter = new SizeAdapter(this);
		gridView.setAdapter(adapter);
	}

	/**
	 * Stores the caller's list by reference, without copying, and tells the adapter to redraw.
	 */
	public void setDatas(List<String> datas) {
		this.datas = datas;
		adapter.notifyDataSetChanged();
	}

	public void setOnButtonItemOnClickListener(OnButtonItemClickListener onButtonItemClickListener) {
		this.onButtonItemClickListener = onButtonItemClickListener;
	}
}
