package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.lynx.car.LynxProductListLayout1CarFragment;
import cn.tormerio.base.views.AppsAlertDialog;
import cn.tormerio.base.views.DialogButtonListener;

/**
 * 加入购物车后的提醒框：左"再逛逛"关闭，右"去购物车"打开购物车
 */
final class CartDialogListener implements DialogButtonListener {
	final CartButtonClickListener listener;
	final AppsAlertDialog dialog;

	CartDialogListener(CartButtonClickListener listener, AppsAlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void DialogLeftBTOnClick() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogRigtBTOnClick() {
		dialog.DialgCancel();
		// 适配器的 context 就是界面所在的 activity
		AppsRootFragment navigation = ((AppsFragmentActivity) listener.adapter.context).rootFragment;
		int index = navigation.fragmentIsExist(LynxProductListLayout1CarFragment.class);
		if (index < 0) {
			navigation.pushNext(new LynxProductListLayout1CarFragment(navigation, 0), true);
		} else {
			navigation.pop(index);
		}
	}

	@Override
	public void DialogOneButton() {
	}

	@Override
	public void callBack() {
	}
}
