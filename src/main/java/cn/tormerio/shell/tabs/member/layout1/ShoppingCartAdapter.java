/*
 * Lists products with a cart button each and stores cart entries in the local database through an
 * ORMLite DAO obtained from AppsDatabaseHelper at construction. getView binds name, price and
 * unit, shows an image from bitmapCache or starts an asynchronous load, and gives the cart button
 * a CartButtonClickListener that calls addShopingCar with the row's item. addShopingCar checks for
 * a matching stored entry before creating a copy of the item; releaseBitmap recycles and empties
 * the cache.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.config.AppConfig;
import cn.tormerio.base.database.AppsDatabaseHelper;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentNoShopDetail;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 在cell上增加购物车，点击购物车跟新购物车状态
 */
public final class ShoppingCartAdapter extends AppsBaseAdapter<ShoppingCart> {
	
	/**
	 * Bitmaps keyed by image URL; getView draws from it on a hit and releaseBitmap recycles its
	 * entries.
	 */
	HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	private ShoppingCart currentItem;
	private AsyncImageLoader imageLoader = new AsyncImageLoader();
	//售货车数据类
	private Dao<ShoppingCart, Integer> ordersDao = null;
	AppsDatabaseHelper dbHelper;
	public ShoppingCartAdapter(ArrayList<ShoppingCart> shopList, Context context) {
		super(shopList, context);
		dbHelper =new AppsDatabaseHelper(context);
		// If the DAO cannot be obtained, the error is printed and ordersDao stays null.
		try {
			ordersDao =dbHelper.getOrdersDao();
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}	
	/**
	 * 添加订单进购物车 recordId String 终端记录ID type int 购物车类型 price String 价格 productCode String 编号 title String 标题 imageUrl String 图片地址
	 * unit String 单位 colors String 单个颜色 sizes String 单个尺寸 
	 * @param orderCartData 
	 * @return 2:成功,1:该商品已经存在,3:添加失败或SQLException异常
	 */
	public int addShopingCar(ShoppingCart orderCartData) {
		// Returns 2 when a row is created, 1 for a null item or an existing match, and 3 for a
		// create count of zero or an SQLException.
		int status = LynxProductListLayout1FragmentNoShopDetail.SaveSucesss;
		if (orderCartData != null) {
			try {
				// The lookup matches stored rows on every key put in this map, and colour and size
				// are added only when non-empty. So an item without a colour matches any stored
				// entry with the same recordId and cart type: with an entry for recordId "A" in
				// red already stored, adding "A" with no colour returns SaveExist.
				Map<String,Object> map=new HashMap<String, Object>();
				map.put("recordId", orderCartData.getRecordId());
				map.put("type", LynxProductListLayout1FragmentNoShopDetail.Tab_SHOPPINGCAR);				
				if(!TextUtils.isEmpty(orderCartData.getColors())){
					map.put("colors", orderCartData.getColors());
				}								
				if(!TextUtils.isEmpty(orderCartData.getSizes())){
					map.put("sizes", orderCartData.getSizes());
				}				
				List<ShoppingCart> list =ordersDao.queryForFieldValues(map);

				if(list!=null&&list.size()>0){
					return status=LynxProductListLayout1FragmentNoShopDetail.SaveExist;
				}
				// 插入数据
				ShoppingCart shoppingcart = new ShoppingCart();	
				if(!TextUtils.isEmpty(orderCartData.getUnit())){
					shoppingcart.setUnit(orderCartData.getUnit());
				}
				if(!TextUtils.isEmpty(orderCartData.getColors())){
					shoppingcart.setColors(orderCartData.getColors());
				}
				if(!TextUtils.isEmpty(orderCartData.getSizes())){
					shoppingcart.setSizes(orderCartData.getSizes());
				}
				if(!TextUtils.isEmpty(orderCartData.getUnit())){
					shoppingcart.setUnit(orderCartData.getUnit());
				}
				if(!TextUtils.isEmpty(orderCartData.getUnit_text())){
					shoppingcart.setUnit_text(orderCartData.getUnit_text());
				}
				// 2:售货车
				shoppingcart.setType(LynxProductListLayout1FragmentNoShopDetail.Tab_SHOPPINGCAR);
				// Concatenating with "" never yields an empty string, so the price is always
				// copied.
				if( !TextUtils.isEmpty(orderCartData.getPrice()+"")){
					shoppingcart.setPrice(orderCartData.getPrice());
				}
				if(!TextUtils.isEmpty(orderCartData.getProductCode())){
					shoppingcart.setProductCode(orderCartData.getProductCode());
				}
				if(!TextUtils.isEmpty(orderCartData.getTitle())){
					shoppingcart.setTitle(orderCartData.getTitle());
				}
				if(orderCartData!=null&&!TextUtils.isEmpty(orderCartData.getImageUrl()))
				shoppingcart.setImageUrl(orderCartData.getImageUrl());	
				if(!TextUtils.isEmpty(orderCartData.getRating())){
					shoppingcart.setRating(orderCartData.getRating());
				}
				if(!TextUtils.isEmpty(orderCartData.getRecordId())){
					shoppingcart.setRecordId(orderCartData.getRecordId());
				}
				// create returns the number of rows written; any positive count counts as success.
				status = (ordersDao.create(shoppingcart) > 0) ? LynxProductListLayout1FragmentNoShopDetail.SaveSucesss : LynxProductListLayout1FragmentNoShopDetail.SaveFailure;
			} catch (SQLException e) {
				// Only SQLException maps to SaveFailure here; other exceptions reach the caller.
				status = LynxProductListLayout1FragmentNoShopDetail.SaveFailure;
				e.printStackTrace();
			}

		} else {
			status = LynxProductListLayout1FragmentNoShopDetail.SaveExist;
		}
		return status;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ProductViewHolder holder;
		if (convertView == null) {
			holder = new ProductViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_tabs_member_layout1_products_cell_list_view, null);
			// 用于显示的原图
			holder.image = (ImageView) convertView.findViewById(R.id.imageView);
			holder.shoppingCar = (RelativeLayout) convertView.findViewById(R.id.shoping_car);	
			holder.unitText = (TextView) convertView.findViewById(R.id.textview_unit);	
			holder.nameText = (TextView) convertView.findViewById(R.id.textview_name);		
			holder.priceText = (TextView) convertView.findViewById(R.id.textview_price);		
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		currentItem = this.dataList.get(position);
		// When the item is null, the row keeps what an earlier binding left and only the
		// hideShopping check below runs.
		if (currentItem != null) {
			holder.nameText.setText(currentItem.getTitle());
			// "0.00" always prints two decimals: 12.5 becomes ¥12.50 and 3 becomes ¥3.00.
			DecimalFormat df=new DecimalFormat("0.00");
			holder.priceText.setText("¥"+df.format(currentItem.getPrice()));
			// The unit label appears only when a unit is set and is cleared otherwise; the unit text
			// is passed as well when it is present.
			if(!TextUtils.isEmpty(currentItem.getUnit())&&!TextUtils.isEmpty(currentItem.getUnit_text())){
				holder.unitText.setText("元"+"/"+CommonUtils.filterUnit(currentItem.getUnit(), currentItem.getUnit_text()));
			}else if(!TextUtils.isEmpty(currentItem.getUnit())&&TextUtils.isEmpty(currentItem.getUnit_text())){
				holder.unitText.setText("元"+"/"+CommonUtils.filterUnit(currentItem.getUnit()));
			}else{
				holder.unitText.setText("");
			}
			String str = currentItem.getImageUrl();
			if (!TextUtils.isEmpty(str)) {
				// A cache hit sets the bitmap as background directly; a miss tags the view with
				// its position and hands it to the loader with ProductImageCallback.
				if (bitmapCache.get(str) != null) {
					holder.image.setBackgroundDrawable(new BitmapDrawable(bitmapCache.get(str)));
				} else {	
					holder.image.setTag(new Integer(position));
					// 160 and 120 are passed as given, while ShopListAdapter converts its size
					// from dip first.
					imageLoader.synLimitedSizeRadiusImage(context, str, 160, 120, position, holder.image, true, new ProductImageCallback(this));
				}
			} else {
				// Clearing the background keeps a recycled row from showing the previous item's
				// image.
				holder.image.setBackgroundDrawable(null);
			}
			// 点击加入购物车
			holder.shoppingCar.setOnClickListener(new CartButtonClickListener(this, position));
		}
		// INVISIBLE keeps the space of the hidden views so the row layout does not shift; nothing
		// here makes them visible again.
		if(AppConfig.hideShopping){
			holder.shoppingCar.setVisibility(View.INVISIBLE);
			holder.priceText.setVisibility(View.INVISIBLE);
			holder.unitText.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	/**
	 * 释放bitmapCache
	 */
	public void releaseBitmap() {
		// Call only once rows no longer show these bitmaps: cache hits use them as backgrounds,
		// and drawing a recycled bitmap fails.
		if (bitmapCache != null && bitmapCache.size() > 0) {
			Iterator<Map.Entry<String,Bitmap>> iter = bitmapCache.entrySet().iterator(); 
			while (iter.hasNext()) { 
				Map.Entry<String,Bitmap> entry = iter.next(); 
				Bitmap bit =entry.getValue(); 
				if (bit != null && !bit.isRecycled()) {
					bit.recycle();
				}			
			} 
			// After clearing, later getView calls miss the cache and go back to the loader.
			bitmapCache.clear();
		}
	}

}
