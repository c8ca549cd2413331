/*
 * Records the chosen colour on the detail page and shows it in the colour label. The colour name
 * is looked up from the tapped position.
 */
package cn.tormerio.base.lynx.product;

import java.util.List;

/**
 * 选中颜色
 */
final class ColorItemClickListener implements OnButtonItemClickListener {
	final LynxProductListLayout1FragmentNoShopDetail fragment;
	final List<String> colors;

	ColorItemClickListener(LynxProductListLayout1FragmentNoShopDetail fragment, List<String> colors) {
		this.fragment = fragment;
		this.colors = colors;
	}

	@Override
	public void onButtonItemClick(int position) {
		fragment.colors = colors.get(position);
		fragment.detail_tv_color.setText("颜色-" + colors.get(position) + " ");
	}
}
