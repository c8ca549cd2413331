package cn.tormerio.base.lynx.product;

import android.view.View;

import cn.tormerio.base.views.AppsAlertDialog;
import cn.tormerio.base.views.DialogButtonListener;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

/**
 * 加入购物车后："再逛逛"关闭，"去购物车"关闭并切换到购物车
 */
final class ShoppingCartDialogListener implements DialogButtonListener {
	final LynxProductListLayout1FragmentNoShopDetail fragment;
	final AppsAlertDialog dialog;

	ShoppingCartDialogListener(LynxProductListLayout1FragmentNoShopDetail fragment, AppsAlertDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogLeftBTOnClick() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogRigtBTOnClick() {
		dialog.DialgCancel();
		View car = new View(fragment.getActivity());
		car.setId(R.id.micromall_shoping_car);
		fragment.onClick(car);
	}

	@Override
	public void DialogOneButton() {
	}

	@Override
	public void callBack() {
	}
}
