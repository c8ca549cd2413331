package cn.tormerio.base.lynx.car;

import cn.tormerio.base.views.AppsMessageDialog;
import cn.tormerio.base.views.DialogButtonListener;

/**
 * 货到付款下单成功：关闭并回到购物车
 */
final class OrderSuccessDialogListener implements DialogButtonListener {
	final LynxProductListLayout1SubmitOrderCarFragment fragment;
	final AppsMessageDialog dialog;

	OrderSuccessDialogListener(LynxProductListLayout1SubmitOrderCarFragment fragment, AppsMessageDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogLeftBTOnClick() {
	}

	@Override
	public void DialogRigtBTOnClick() {
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
		fragment.navigationFragment.pop();
	}

	@Override
	public void callBack() {
	}
}
