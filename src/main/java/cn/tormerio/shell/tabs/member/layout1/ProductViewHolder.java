/*
 * Holds the image, cart area, unit, name and price views of one ShoppingCartAdapter row, together
 * with that adapter.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 收藏商品一行的控件
 */
final class ProductViewHolder {
	final ShoppingCartAdapter adapter;
	ImageView image;
	RelativeLayout shoppingCar;
	TextView unitText, nameText, priceText;

	ProductViewHolder(ShoppingCartAdapter adapter) {
		this.adapter = adapter;
	}
}
