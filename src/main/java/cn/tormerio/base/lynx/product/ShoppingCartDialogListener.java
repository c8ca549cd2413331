/*
 * Right-button handler for the added-to-cart dialog. The left button's closing is inherited from
 * DialogCloseListener.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;

import cn.tormerio.base.views.AppsAlertDialog;
import cn.tormerio.base.views.DialogCloseListener;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

/**
 * 加入购物车后："再逛逛"关闭，"去购物车"关闭并切换到购物车
 */
final class ShoppingCartDialogListener extends DialogCloseListener {
	final LynxProductListLayout1FragmentNoShopDetail fragment;

	ShoppingCartDialogListener(LynxProductListLayout1FragmentNoShopDetail fragment, AppsAlertDialog dialog) {
		super(dialog);
		this.fragment = fragment;
	}

	@Override
	public void DialogRigtBTOnClick() {
		dialog.DialgCancel();
		// A throwaway View carrying the cart button's id lets the page's own onClick route to the
		// cart as if that button were tapped.
		View car = new View(fragment.getActivity());
		car.setId(R.id.micromall_shoping_car);
		fragment.onClick(car);
	}
}
