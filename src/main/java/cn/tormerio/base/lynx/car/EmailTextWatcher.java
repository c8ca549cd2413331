/*
 * Binds the shared length guard to the order form's email box, with its own limit and message.
 */
package cn.tormerio.base.lynx.car;

import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

/**
 * 电子邮箱最多 50 个字
 */
final class EmailTextWatcher extends FieldLengthWatcher {

	EmailTextWatcher(LynxProductListLayout1SubmitOrderCarFragment fragment) {
		super(fragment, fragment.emailEdit, 50, R.string.email_too_long);
	}
}
