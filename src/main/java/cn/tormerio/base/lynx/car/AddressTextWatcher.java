/*
 * Binds the shared length guard to the order form's address box, with its own limit and message.
 */
package cn.tormerio.base.lynx.car;

import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

/**
 * 收货地址最多 100 个字
 */
final class AddressTextWatcher extends FieldLengthWatcher {

	AddressTextWatcher(LynxProductListLayout1SubmitOrderCarFragment fragment) {
		super(fragment, fragment.addressEdit, 100, R.string.address_too_long);
	}
}
