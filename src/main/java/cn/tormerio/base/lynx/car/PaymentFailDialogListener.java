/*
 * Close handler for the payment failure message. It keeps the payment callback and inherits its
 * closing behaviour from DialogCloseListener.
 */
package cn.tormerio.base.lynx.car;

import cn.tormerio.base.views.DialogCloseListener;
import cn.tormerio.base.views.MessageDialog;

/**
 * 购买失败：关闭
 */
final class PaymentFailDialogListener extends DialogCloseListener {
	final PaymentResultCallback callback;

	PaymentFailDialogListener(PaymentResultCallback callback, MessageDialog dialog) {
		super(dialog);
		this.callback = callback;
	}
}
