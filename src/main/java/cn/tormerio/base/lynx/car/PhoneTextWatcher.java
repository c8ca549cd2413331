/*
 * Binds the shared length guard to the order form's phone box, with its own limit and message.
 */
package cn.tormerio.base.lynx.car;

import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

/**
 * 联系电话最多 15 个字
 */
final class PhoneTextWatcher extends FieldLengthWatcher {

	PhoneTextWatcher(LynxProductListLayout1SubmitOrderCarFragment fragment) {
		super(fragment, fragment.phoneEdit, 15, R.string.phone_too_long);
	}
}
