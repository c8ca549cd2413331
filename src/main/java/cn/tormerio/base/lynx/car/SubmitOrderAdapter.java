/*
 * Shows the cart items being ordered as read-only rows of title, unit price, count, colour, size
 * and image. Row views are inflated once per position and kept in viewCache with their holder as
 * tag. Each getView call refills the cached row from the current items. SetFmItemList swaps in a
 * new list and refreshes, while release empties the list, refreshes, then drops both the list and
 * the context.
 */
package cn.tormerio.base.lynx.car;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SubmitOrderAdapter extends BaseListAdapter<ShoppingCart> {
	// 缓存列表视图
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	/**
	 * Bitmaps keyed by image URL; a hit sets the background directly instead of starting a load.
	 */
	HashMap<String, Bitmap> imageCache = new HashMap<String, Bitmap>();
	private AsyncImageLoader imageLoader = null;
	private Resources resources;

	/*************** 构造函数 ***************/
	public SubmitOrderAdapter(List<ShoppingCart> list, Context context) {
		super(list, context);
		this.imageLoader = new AsyncImageLoader();
		resources = context.getResources();
	}

	/*************** 成员方法 ***************/
	// 设置购物车列表
	public void SetFmItemList(ArrayList<ShoppingCart> fmItemList) {
		// The list is assigned, not copied, so later changes made by the caller show on the next
		// refresh.
		this.items = fmItemList;
		notifyDataSetChanged();
	}

	// 获取列表长度的方法
	@Override
	public int getCount() {
		return items.size();
	}

	// 获取列表某一项的方法
	@Override
	public ShoppingCart getItem(int position) {
		return items.get(position);
	}

	// 获取列表某一项id的方法
	@Override
	public long getItemId(int id) {
		// The row position doubles as the item id.
		return id;
	}

	@Override
	public void release() {
		// notifyDataSetChanged runs while items is still the emptied list, before the field is set
		// to null.
		if (items != null) {
			items.clear();
			notifyDataSetChanged();
			items = null;
		}
		context = null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubmitItemViewHolder holder = null;
		// The cache is keyed by position and ignores the list's convertView, so a row built for
		// position 2 is only ever reused for position 2.
		if (viewCache.get(position) == null) {
			holder = new SubmitItemViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_base_lynx_car_submitorder_view, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.macrocar_layout1_cart_show_text);
			holder.price = (TextView) convertView
					.findViewById(R.id.macro_layout1_cart_show_price);
			holder.count = (TextView) convertView
					.findViewById(R.id.macro_layout1_cartl_category_tvcount);
			holder.image = (ImageView) convertView
					.findViewById(R.id.micror_layout1_cart_image_view);
			holder.color = (TextView) convertView
					.findViewById(R.id.macrocar_layout1_cart_show_color);
			holder.size = (TextView) convertView
					.findViewById(R.id.macrocar_layout1_cart_show_size);
			viewCache.put(position, convertView);
			convertView.setTag(holder); // 将Holder存储到convertView中
		} else {
			convertView = viewCache.get(position);
			holder = (SubmitItemViewHolder) convertView.getTag();
		}
		// When items is null, empty or shorter than position, the row is returned without new
		// content.
		if (items != null && items.size() > 0
				&& position <= items.size() - 1) {
			ShoppingCart goodsDetails = items.get(position);
			if (goodsDetails != null) {
				holder.title.setText(goodsDetails.getTitle());
				DecimalFormat df = new DecimalFormat("0.00");
				holder.price.setText("¥" + df.format(goodsDetails.getPrice()));
				// The count is shown as stored, without the raise to 1 that the cart adapter
				// applies.
				holder.count.setText(String.valueOf(goodsDetails.getAmount()));
				if (!TextUtils.isEmpty(goodsDetails.getColors())) {
					holder.color.setText(resources.getString(R.string.color)
							+ " " + goodsDetails.getColors());
					// 缓存的行可能先前被隐藏
					holder.color.setVisibility(View.VISIBLE);
				} else {
					holder.color.setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(goodsDetails.getSizes())) {
					holder.size.setText(resources.getString(R.string.size)
							+ " " + goodsDetails.getSizes());
					holder.size.setVisibility(View.VISIBLE);
				} else {
					holder.size.setVisibility(View.GONE);
				}
				String imgUrl = goodsDetails.getImageUrl();
				if (!TextUtils.isEmpty(imgUrl)) {
					if (!TextUtils.isEmpty(imgUrl)) {
						if (imageCache.get(imgUrl) != null) {
							holder.image.setBackgroundDrawable(new BitmapDrawable(
									imageCache.get(imgUrl)));
						} else {
							// The view is tagged with its position, which is passed to the loader
							// together with the view and a SubmitImageLoadCallback bound to this
							// adapter.
							holder.image.setTag(new Integer(position));
							imageLoader
									.synLimitedSizeRadiusImage(context, // 否则, 先异步加载, 加载完成后再引用.
											imgUrl, 160, 120, position,
											holder.image, true, new SubmitImageLoadCallback(this));
						}
					}
				} else {
					// Without a URL, any earlier background on the image is cleared.
					holder.image.setBackgroundDrawable(null);
				}
			}
		}

		return convertView;
	}

}
