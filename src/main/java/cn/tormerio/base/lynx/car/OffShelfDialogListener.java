package cn.tormerio.base.lynx.car;

import cn.tormerio.base.views.DialogButtonListener;
import cn.tormerio.shell.tabs.lynxproductlist.layout1.dialog.OffShelfProductDialog;

/**
 * 下架商品提示：关闭
 */
final class OffShelfDialogListener implements DialogButtonListener {
	final LynxProductListLayout1SubmitOrderCarFragment fragment;
	final OffShelfProductDialog dialog;

	OffShelfDialogListener(LynxProductListLayout1SubmitOrderCarFragment fragment, OffShelfProductDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogLeftBTOnClick() {
	}

	@Override
	public void DialogRigtBTOnClick() {
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
	}

	@Override
	public void callBack() {
	}
}
