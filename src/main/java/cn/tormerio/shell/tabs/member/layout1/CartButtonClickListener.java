/*
 * Handles a tap on a product row's cart button: it asks ShoppingCartAdapter to store the row's
 * item in the cart table, then opens an alert dialog whose message depends on the outcome and
 * whose buttons are handled by CartDialogListener.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.view.View;

import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentNoShopDetail;
import cn.tormerio.base.views.AppsAlertDialog;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

/**
 * 购物车点击事件监听
 * 
 * @category ShoppingCartAdapter中购物车按钮使用
 * 
 *
 */
final class CartButtonClickListener implements View.OnClickListener {
	final ShoppingCartAdapter adapter;
	final int position;

	CartButtonClickListener(ShoppingCartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		// The item is read at the position captured when the row was bound; addShopingCar returns
		// one of the three save constants compared below.
		final int status = adapter.addShopingCar(adapter.dataList.get(position));
		// If the status matches none of the three constants, msg stays empty and the dialog still
		// opens with no message.
		String msg = "";
		if (status == LynxProductListLayout1FragmentNoShopDetail.SaveSucesss) {
			msg = adapter.context.getResources().getString(R.string.micro_mall_add_shopingcar);
		} else if (status == LynxProductListLayout1FragmentNoShopDetail.SaveFailure) {
			// A failed save returns here, so no dialog appears at all.
			return;
		}else if(status == LynxProductListLayout1FragmentNoShopDetail.SaveExist){
			msg = adapter.context.getResources().getString(R.string.micro_mall_exist_shopingcar);
		}
		final AppsAlertDialog dialog = new AppsAlertDialog(adapter.context);
		dialog.show();
		dialog.setDialogMessage(msg);
		dialog.setDialogLeftButText(R.string.micro_mall_stroll);
		dialog.setDialogRightButText(R.string.micro_mall_shopingcar);
		dialog.setDialogBtClickinterfaceListen(new CartDialogListener(this, dialog));
	}
}
