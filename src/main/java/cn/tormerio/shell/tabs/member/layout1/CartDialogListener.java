/*
 * Handles the right button of the add-to-cart reminder. It closes the dialog, then shows the
 * shopping cart on the activity's root navigation stack. If a cart screen is already on the stack,
 * it pops back to that one instead of pushing a second.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.lynx.car.LynxProductListLayout1CarFragment;
import cn.tormerio.base.views.AppsAlertDialog;
import cn.tormerio.base.views.DialogCloseListener;

/**
 * 加入购物车后的提醒框：左"再逛逛"关闭，右"去购物车"打开购物车
 */
final class CartDialogListener extends DialogCloseListener {
	final CartButtonClickListener listener;

	CartDialogListener(CartButtonClickListener listener, AppsAlertDialog dialog) {
		super(dialog);
		this.listener = listener;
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
}
