/*
 * Holds the image, address, phone and title views of one ShopListAdapter row, together with that
 * adapter.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 收藏商铺一行的控件
 */
final class ShopViewHolder {
	final ShopListAdapter adapter;
	ImageView image;
	TextView addressText, phoneText, titleText;

	ShopViewHolder(ShopListAdapter adapter) {
		this.adapter = adapter;
	}
}
