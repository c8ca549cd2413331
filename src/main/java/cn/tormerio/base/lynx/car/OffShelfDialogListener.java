/*
 * Close handler for the off-shelf product notice on the order form. It keeps the form page and
 * inherits all button handling from DialogCloseListener.
 */
package cn.tormerio.base.lynx.car;

import cn.tormerio.base.views.DialogCloseListener;
import cn.tormerio.shell.tabs.lynxproductlist.layout1.dialog.OffShelfProductDialog;

/**
 * 下架商品提示：关闭
 */
final class OffShelfDialogListener extends DialogCloseListener {
	final LynxProductListLayout1SubmitOrderCarFragment fragment;

	OffShelfDialogListener(LynxProductListLayout1SubmitOrderCarFragment fragment, OffShelfProductDialog dialog) {
		super(dialog);
		this.fragment = fragment;
	}
}
