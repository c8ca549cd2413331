/*
 * Single-button handler shown after a cash-on-delivery order. Closing it also pops the form page
 * off the navigation stack, which brings back the page below.
 */
package cn.tormerio.base.lynx.car;

import cn.tormerio.base.views.AppsMessageDialog;
import cn.tormerio.base.views.DialogCloseListener;

/**
 * 货到付款下单成功：关闭并回到购物车
 */
final class OrderSuccessDialogListener extends DialogCloseListener {
	final LynxProductListLayout1SubmitOrderCarFragment fragment;

	OrderSuccessDialogListener(LynxProductListLayout1SubmitOrderCarFragment fragment, AppsMessageDialog dialog) {
		super(dialog);
		this.fragment = fragment;
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
		fragment.navigationFragment.pop();
	}
}
