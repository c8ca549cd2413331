/*
 * Binds the shared length guard to the order form's name box, with its own limit and message.
 */
package cn.tormerio.base.lynx.car;

import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

/**
 * 收货人姓名最多 20 个字
 */
final class NameTextWatcher extends FieldLengthWatcher {

	NameTextWatcher(LynxProductListLayout1SubmitOrderCarFragment fragment) {
		super(fragment, fragment.nameEdit, 20, R.string.name_too_long);
	}
}
