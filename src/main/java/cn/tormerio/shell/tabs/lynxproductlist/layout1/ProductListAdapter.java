/*
 * Binds each product to a reused row: its name, its price shown with two decimals after a currency
 * sign, and a thumbnail loaded asynchronously from the first image URL. Because convertView rows
 * are recycled, the name, price and background are written again on every call.
 */
package cn.tormerio.shell.tabs.lynxproductlist.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.utilities.RowImageCallback;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 商品列表一行：图片、名称、价格
 */
final class ProductListAdapter extends BaseListAdapter<SpecialPhotoInfoTabVO.SpecialPageInfo> {
	private final AsyncImageLoader imageLoader = new AsyncImageLoader();

	ProductListAdapter(List<SpecialPhotoInfoTabVO.SpecialPageInfo> items, Context context) {
		super(items, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lynx_product_list_row, parent, false);
		}
		SpecialPhotoInfoTabVO.SpecialPageInfo product = items.get(position);
		((TextView) convertView.findViewById(R.id.product_name)).setText(product.getProductName());
		((TextView) convertView.findViewById(R.id.product_price)).setText("¥" + new DecimalFormat("0.00").format(Double.valueOf(product.getPrice())));
		ImageView image = (ImageView) convertView.findViewById(R.id.product_image);
		image.setTag(position);
		// The placeholder background is set before any load. Rows without a usable first URL keep
		// it.
		image.setBackgroundResource(R.color.option_bg);
		if (!product.getImageArrList().isEmpty() && !TextUtils.isEmpty(product.getImageArrList().get(0))) {
			// Requests a 160 by 120 image for the first URL only; the other image URLs are not
			// shown in the list.
			imageLoader.synLimitedSizeImage(context, product.getImageArrList().get(0), 160, 120, position, image, true, new RowImageCallback(null));
		}
		return convertView;
	}
}
