/*
 * Builds the shopping-cart list rows. For each ShoppingCart item it shows the title, unit price,
 * quantity, colour, size and image. It also wires the row to a quantity watcher, to a click that
 * opens the product detail and to a long click that asks to delete the item. Each row view is
 * inflated once per position and kept in viewCache, so the convertView the list passes in is not
 * reused. The listener classes share the adapter's items, its context and the owning fragment,
 * reading the row by position and writing the quantity back through the fragment.
 */
package cn.tormerio.base.lynx.car;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public final class CartAdapter extends BaseListAdapter<ShoppingCart>{
	/**
	 * Bitmaps keyed by image URL; when getView finds an entry, it sets the background directly
	 * instead of starting a load.
	 */
	HashMap<String, Bitmap> imageCache = new HashMap<String, Bitmap>();
	// 缓存列表视图
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	private AsyncImageLoader imageLoader = null;
	/**
	 * Owning fragment; the row listeners reach its context, fragmentInfo, DAO, shared quantity and
	 * price total through this field.
	 */
	final LynxProductListLayout1CarFragment fragment;
	
	/*************** 构造函数 ***************/
	public CartAdapter(LynxProductListLayout1CarFragment fragment, ArrayList<ShoppingCart> list, Context context) {
		super(list, context);
		imageLoader = new AsyncImageLoader();
		this.fragment = fragment;
	}

	/*************** 成员方法 ***************/
	
	@SuppressLint("UseValueOf")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		CartItemViewHolder holder = null;
		// Rows are cached by position, so position 3 always gets the view and holder built for
		// position 3, whatever convertView the list hands in.
		if (viewCache.get(position) == null) {
			holder = new CartItemViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_tabs_lynxiniormation_car_view, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.imageView);
			holder.content = (RelativeLayout) convertView
					.findViewById(R.id.content);
			holder.name = (TextView) convertView
					.findViewById(R.id.textview_name);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.number = (EditText) convertView.findViewById(R.id.number);
			holder.totalPrice = (TextView) convertView
					.findViewById(R.id.total_price);
			holder.totalNumber = (TextView) convertView
					.findViewById(R.id.total_number);
			holder.color = (TextView) convertView
					.findViewById(R.id.textview_color);
			holder.size = (TextView) convertView
					.findViewById(R.id.textview_size);

			// The watcher is added once, when the row is built, so a row reused from viewCache
			// keeps a single one.
			TextWatcher watcher = new QuantityTextWatcher(this, holder, position);
			
			holder.number.addTextChangedListener(watcher);

			convertView.setTag(holder);
			viewCache.put(position, convertView);
		} else {
			convertView = viewCache.get(position);
			holder = (CartItemViewHolder) viewCache.get(position)
					.getTag();
		}

		ShoppingCart goodsDetails = items.get(position);

		holder.name.setText(goodsDetails.getTitle());
		DecimalFormat df = new DecimalFormat("0.00");
		holder.price.setText("¥" + df.format(goodsDetails.getPrice()));
		// An amount of zero or below is raised to 1 before it is shown, so an item stored with 0
		// displays as 1, and the watcher then saves it as 1.
		if (items.get(position)
				.getAmount() <= 0) {
			items.get(position).setAmount(1);
		}
		// Setting the text fires the row's watcher, which writes the amount back to the item and
		// the database.
		holder.number.setText(String.valueOf(items.get(position).getAmount()));
		if (!TextUtils.isEmpty(goodsDetails.getColors())) {
			holder.color.setText(fragment.context.getString(R.string.color) + " "
					+ goodsDetails.getColors());
		} else {
			holder.color.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(goodsDetails.getSizes())) {
			holder.size.setText(fragment.context.getString(R.string.size) + " "
					+ goodsDetails.getSizes());
		} else {
			holder.size.setVisibility(View.GONE);
		}
		// totalNumber shows the amount as it stands after the watcher has run from the setText
		// above.
		holder.totalNumber.setText(String
				.valueOf(goodsDetails.getAmount()));
		// 加载图片
		String imgUrl = goodsDetails.getImageUrl();
		// 如果图片URL不为空，我们才对图片进行加载
		if (!TextUtils.isEmpty(imgUrl)) {
			if (!TextUtils.isEmpty(imgUrl)) {
				if (imageCache.get(imgUrl) != null) {
					holder.image
					.setBackgroundDrawable(new BitmapDrawable(
							imageCache.get(imgUrl)));
				} else {
					// The view is tagged with its row position, the same position passed to the
					// loader together with the view and a CartImageLoadCallback bound to this
					// adapter.
					holder.image.setTag(new Integer(position));
					imageLoader.synLimitedSizeRadiusImage(context, //否则, 先异步加载, 加载完成后再引用.
							imgUrl, 160, 120, position, holder.image, true,  new CartImageLoadCallback(this));

				}
			}
		} else {
			// With no URL, any earlier background on the image is cleared.
			holder.image.setBackgroundDrawable(null);
		}
		
		// The click and long-click listeners are replaced on every call, and each holds this row's
		// position.
		holder.content.setOnClickListener(new ProductDetailClickListener(this, position));

		holder.content.setOnLongClickListener(new DeleteLongClickListener(this, position));
		
		return convertView;
	}

	
}
