package cn.tormerio.base.lynx.car;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentNoShopDetail;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

/**
 * Opens the product detail page for the cart item at the captured position.
 */
final class ProductDetailClickListener implements View.OnClickListener {
	final CartAdapter adapter;
	final int position;
	
	ProductDetailClickListener(CartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// A new AppsFragmentInfo is created first, so the getters that follow read from that new
		// object and not from the fragment's earlier info.
		adapter.fragment.fragmentInfo = new AppsFragmentInfo();

		adapter.fragment.fragmentInfo.setCustomizeTabId(adapter.fragment.fragmentInfo
				.getCustomizeTabId());
		adapter.fragment.fragmentInfo.setTitle(adapter.context.getResources().getString(
				R.string.micromall_products));
		adapter.fragment.fragmentInfo.setSysTabName(adapter.fragment.fragmentInfo.getSysTabName());
		adapter.fragment.fragmentInfo.setLayout(adapter.fragment.fragmentInfo.getLayout());

		Bundle args = new Bundle();
		// The record id under "mId" tells the detail fragment which product to load.
		args.putSerializable("mId", adapter.items.get(position).getRecordId());

		LynxProductListLayout1FragmentNoShopDetail fdf = new LynxProductListLayout1FragmentNoShopDetail();
		fdf.mIsFromMember = true;
		fdf.setArguments(args);
		
		adapter.fragment.navigationFragment.pushNext(fdf, true);
		
		// This is assigned after pushNext, so the detail fragment gets its info only once it has
		// been pushed.
		fdf.fragmentInfo = adapter.fragment.fragmentInfo;
	}
	
}
