/*
 * Toggles the fragment's colour and size option container each time the title row is clicked.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;

/**
 * 点标题行显示或收起颜色尺寸选项
 */
final class TitleClickListener implements View.OnClickListener {
	final LynxProductListLayout1FragmentNoShopDetail fragment;

	TitleClickListener(LynxProductListLayout1FragmentNoShopDetail fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		View options = fragment.liner_contaiter;
		// Any state other than VISIBLE, including INVISIBLE, switches to VISIBLE; only VISIBLE
		// switches to GONE, which also frees the layout space.
		options.setVisibility(options.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
