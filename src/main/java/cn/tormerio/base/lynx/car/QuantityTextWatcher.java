/*
 * Handles edits to a cart row's quantity field. It parses the text into the fragment's shared
 * quantity field and clamps it to 9999. It then stores it on the item at the bound position,
 * updates the row's total count and price, saves the item through the fragment's DAO and asks the
 * fragment to recompute the cart total.
 */
package cn.tormerio.base.lynx.car;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import java.sql.SQLException;
import java.text.DecimalFormat;

final class QuantityTextWatcher implements TextWatcher {
	final CartAdapter adapter;
	final CartItemViewHolder holder;
	private CharSequence lastText;
	final int position;
	
	QuantityTextWatcher(CartAdapter adapter, CartItemViewHolder holder, int position) {
		this.adapter  = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void afterTextChanged(Editable editableText) {

		String quantityText = editableText.toString();
		if (!TextUtils.isEmpty(quantityText)) {
			// Preset to -1, so text that fails to parse, such as a number too large for an int,
			// leaves a negative value and skips every update below.
			adapter.fragment.quantity = -1;
			try {
				adapter.fragment.quantity = Integer
						.valueOf(quantityText);// String转换成int
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// Zero shows the minimum-value toast, but it still passes the check below and is
			// stored as 0.
			if (adapter.fragment.quantity == 0) {
				Toast.makeText(
						adapter.context,
						adapter.context.getResources().getString(
								R.string.micro_mall_min_value)
								+ "1", 300).show();
			}
			if (adapter.fragment.quantity >= 0) {
				// 这里应该注意判断购物车数量是否超过最大值9999
				if (adapter.fragment.quantity > 9999) {
					adapter.fragment.quantity = 9999;
					Toast.makeText(
							adapter.context,
							adapter.context.getResources().getString(
									R.string.micro_mall_max_value)
									+ "9999", 300).show();
					// Writing 9999 back fires this watcher again; for input 12000, the second pass
					// parses 9999, which goes through unchanged.
					holder.number.setText(String.valueOf(9999));
				}
				// The index check keeps a watcher bound to a position beyond the current list from
				// touching items.
				if (position < adapter.items.size()) {
					// 更新界面和数据库
					adapter.items.get(position).setAmount(
							adapter.fragment.quantity);
					holder.totalNumber.setText(String.valueOf(adapter.fragment.quantity)); //更新总量
					// 更新数据库中shoppingcart的数量
					try {
						adapter.fragment.shoppingCartDao.update(adapter.items
								.get(position));
					} catch (SQLException e) {
						e.printStackTrace();
					}
					DecimalFormat df = new DecimalFormat("0.00");
					// The total price is quantity times unit price; for example, 3 × 12.5 shows
					// ¥37.50.
					holder.totalPrice.setText("¥"
							+ df.format(adapter.fragment.quantity
									* adapter.items.get(position)
											.getPrice()));
				}
				adapter.fragment.refreashPriceTotal();
			}
			
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		lastText = s;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
}
