/*
 * Close handler for the failure message on the order form. It keeps the form page and inherits its
 * closing behaviour from DialogCloseListener.
 */
package cn.tormerio.base.lynx.car;

import cn.tormerio.base.views.AppsMessageDialog;
import cn.tormerio.base.views.DialogCloseListener;

/**
 * 提交失败提示：关闭
 */
final class MessageDialogListener extends DialogCloseListener {
	final LynxProductListLayout1SubmitOrderCarFragment fragment;

	MessageDialogListener(LynxProductListLayout1SubmitOrderCarFragment fragment, AppsMessageDialog dialog) {
		super(dialog);
		this.fragment = fragment;
	}
}
