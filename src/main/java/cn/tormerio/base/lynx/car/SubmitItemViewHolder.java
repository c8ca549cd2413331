/*
 * Groups the widgets of one order item row with the adapter that fills them.
 */
package cn.tormerio.base.lynx.car;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 订单商品一行的控件
 */
final class SubmitItemViewHolder {
	final SubmitOrderAdapter adapter;
	TextView title, price, count;
	ImageView image;
	TextView color, size;

	SubmitItemViewHolder(SubmitOrderAdapter adapter) {
		this.adapter = adapter;
	}
}
