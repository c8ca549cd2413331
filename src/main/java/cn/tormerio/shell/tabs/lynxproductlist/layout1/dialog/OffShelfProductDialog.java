/*
 * Dialog that names cart items taken off the shelf: the off_shelf string, then each item's title
 * on its own line. An empty list leaves only the heading text.
 */
package cn.tormerio.shell.tabs.lynxproductlist.layout1.dialog;

import android.content.Context;

import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import java.util.ArrayList;

/**
 * 列出已下架的商品
 */
public class OffShelfProductDialog extends AppsDialog {

	public OffShelfProductDialog(Context context) {
		super(context, 1);
	}

	public void SetOffShelfList(ArrayList<ShoppingCart> list) {
		StringBuilder message = new StringBuilder(getContext().getString(R.string.off_shelf));
		for (ShoppingCart item : list) {
			message.append('\n').append(item.getTitle());
		}
		setDialogMessage(message.toString());
	}
}
