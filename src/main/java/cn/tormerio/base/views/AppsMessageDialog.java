/*
 * AppsDialog whose button count is chosen by the caller; it adds no behavior of its own.
 */
package cn.tormerio.base.views;

import android.content.Context;

public class AppsMessageDialog extends AppsDialog {

	public AppsMessageDialog(Context context, int buttons) {
		super(context, buttons);
	}
}
