package cn.tormerio.base.lynx.car;

import cn.tormerio.base.views.AppsMessageDialog;
import cn.tormerio.base.views.DialogButtonListener;

/**
 * 订单确认："确认下单"提交订单，"取消"关闭
 */
final class OrderConfirmListener implements DialogButtonListener {
	final LynxProductListLayout1SubmitOrderCarFragment fragment;
	final AppsMessageDialog dialog;
	final double price;
	final String postCode, address, phone, name;

	OrderConfirmListener(LynxProductListLayout1SubmitOrderCarFragment fragment, AppsMessageDialog dialog, double price, String postCode, String address, String phone, String name) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.price = price;
		this.postCode = postCode;
		this.address = address;
		this.phone = phone;
		this.name = name;
	}

	@Override
	public void DialogLeftBTOnClick() {
		dialog.DialgCancel();
		fragment.submitOrder(price, postCode, address, phone, name);
	}

	@Override
	public void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogOneButton() {
	}

	@Override
	public void callBack() {
	}
}
