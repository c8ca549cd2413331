/*
 * Confirm handler for placing an order. It captures the price, post code, address, phone and name
 * when the dialog is built and passes them unchanged to the form's submitOrder.
 */
package cn.tormerio.base.lynx.car;

import cn.tormerio.base.views.AppsMessageDialog;
import cn.tormerio.base.views.DialogCloseListener;

/**
 * 订单确认："确认下单"提交订单，"取消"关闭
 */
final class OrderConfirmListener extends DialogCloseListener {
	final LynxProductListLayout1SubmitOrderCarFragment fragment;
	final double price;
	final String postCode, address, phone, name;

	OrderConfirmListener(LynxProductListLayout1SubmitOrderCarFragment fragment, AppsMessageDialog dialog, double price, String postCode, String address, String phone, String name) {
		super(dialog);
		this.fragment = fragment;
		this.price = price;
		this.postCode = postCode;
		this.address = address;
		this.phone = phone;
		this.name = name;
	}

	@Override
	public void DialogLeftBTOnClick() {
		// The dialog is closed first, so it is gone before submission starts.
		dialog.DialgCancel();
		fragment.submitOrder(price, postCode, address, phone, name);
	}
}
