/*
 * Builds shop rows showing address, phone, title and a picture loaded asynchronously at 160 by 120
 * dip. After binding, getView replaces the row view's tag with the shop object, so a recycled view
 * cannot yield its holder and its widgets are looked up again on every call. currentShop holds
 * whichever shop was bound last.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import java.util.ArrayList;

public final class ShopListAdapter extends AppsBaseAdapter<SQPageInfo> {

	private SQPageInfo currentShop;
	// 异步加载类
	private AsyncImageLoader imageLoader = new AsyncImageLoader();

	public ShopListAdapter(ArrayList<SQPageInfo> shopList, Context context) {
		super(shopList, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopViewHolder holder = null;
		try {
			if (convertView == null) {
				holder = new ShopViewHolder(this);
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_member_layout1_shop_cell_list_view,
						null);
				holder.image = (ImageView) convertView.findViewById(R.id.imageView1);
				// 地址
				holder.addressText = (TextView) convertView.findViewById(R.id.textview_address);
				// 电话
				holder.phoneText = (TextView) convertView.findViewById(R.id.textview_phone);
				// 标题
				holder.titleText = (TextView) convertView.findViewById(R.id.textview_title);
				convertView.setTag(holder);
			} else {
				// 视图的tag已被设为数据对象，这里重新查找控件
				holder = new ShopViewHolder(this);
				holder.image = (ImageView) convertView.findViewById(R.id.imageView1);
				// 地址
				holder.addressText = (TextView) convertView.findViewById(R.id.textview_address);
				// 电话
				holder.phoneText = (TextView) convertView.findViewById(R.id.textview_phone);
				// 标题
				holder.titleText = (TextView) convertView.findViewById(R.id.textview_title);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		currentShop = this.dataList.get(position);
		try {
			if (currentShop != null) {

				holder.addressText.setText(currentShop.getAddress());
				holder.phoneText.setText(currentShop.getPhone());
				holder.titleText.setText(currentShop.getTitle());
				// This overwrites the holder tag set at inflation, which is why the recycled
				// branch rebuilds its holder.
				convertView.setTag(currentShop);
				if (currentShop.getPicture1() != null && !currentShop.getPicture1().equals("")) {
					// The image view is tagged with its position, which the loader also receives
					// along with ShopImageCallback.
					holder.image.setTag(new Integer(position));
					// dip2px turns the target size into pixels, e.g. 320 by 240 on a screen of
					// density 2.
					imageLoader.synLimitedSizeImage(context, currentShop.getPicture1(),
							DisplayUtils.dip2px(context, 160.0F), DisplayUtils.dip2px(context, 120.0F), position,
							holder.image, true, new ShopImageCallback(this));

				}else{
					// Without a picture the background is cleared so a recycled row shows none.
					holder.image.setBackgroundDrawable(null);
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
