/*
 * Groups the widgets of one cart row with the owning adapter, so the image, texts and editable
 * quantity can be reached through one object.
 */
package cn.tormerio.base.lynx.car;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 购物车一行的控件
 */
final class CartItemViewHolder {
	final CartAdapter adapter;
	ImageView image;
	RelativeLayout content;
	TextView name, price;
	EditText number;
	TextView totalPrice, totalNumber, color, size;

	CartItemViewHolder(CartAdapter adapter) {
		this.adapter = adapter;
	}
}
