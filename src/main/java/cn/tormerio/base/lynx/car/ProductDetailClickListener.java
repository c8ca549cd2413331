/*
 * Opens the product detail for a cart row. It builds a detail fragment whose arguments carry the
 * row item's record id under "mId" and flags it as opened from the member side. It then pushes
 * that fragment onto the cart fragment's navigation and gives it new page info.
 */
package cn.tormerio.base.lynx.car;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentNoShopDetail;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

final class ProductDetailClickListener implements View.OnClickListener {
	final CartAdapter adapter;
	final int position;
	
	ProductDetailClickListener(CartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// The detail gets a new AppsFragmentInfo that keeps the cart's tab id, system tab name and
		// layout; the cart's own info stays as it is.
		AppsFragmentInfo info = new AppsFragmentInfo();

		info.setCustomizeTabId(adapter.fragment.fragmentInfo
				.getCustomizeTabId());
		info.setTitle(adapter.context.getResources().getString(
				R.string.micromall_products));
		info.setSysTabName(adapter.fragment.fragmentInfo.getSysTabName());
		info.setLayout(adapter.fragment.fragmentInfo.getLayout());

		Bundle args = new Bundle();
		// The row item is read by the position captured when getView built this listener.
		args.putSerializable("mId", adapter.items.get(position).getRecordId());

		LynxProductListLayout1FragmentNoShopDetail detailFragment = new LynxProductListLayout1FragmentNoShopDetail();
		detailFragment.mIsFromMember = true;
		detailFragment.setArguments(args);
		
		// pushNext is called before the detail's fragmentInfo is assigned on the next step.
		adapter.fragment.navigationFragment.pushNext(detailFragment, true);
		
		detailFragment.fragmentInfo = info;
	}
	
}
