/*
 * Handles a tap on one size button: the tapped position picks an entry from the size list given at
 * construction. That entry is stored on the product fragment as the chosen size and shown in its
 * size label, so position must lie inside the list.
 */
package cn.tormerio.base.lynx.product;

import java.util.List;

/**
 * 选中尺寸
 */
final class SizeItemClickListener implements OnButtonItemClickListener {
	final LynxProductListLayout1FragmentNoShopDetail fragment;
	final List<String> sizes;

	SizeItemClickListener(LynxProductListLayout1FragmentNoShopDetail fragment, List<String> sizes) {
		this.fragment = fragment;
		this.sizes = sizes;
	}

	@Override
	public void onButtonItemClick(int position) {
		fragment.sizes = sizes.get(position);
		fragment.detail_tv_size.setText("尺寸-" + sizes.get(position));
	}
}
