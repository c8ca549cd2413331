/*
 * Another AppsDialog with a caller-chosen button count and no behavior of its own.
 */
package cn.tormerio.base.views;

import android.content.Context;

public class MessageDialog extends AppsDialog {

	public MessageDialog(Context context, int buttons) {
		super(context, buttons);
	}
}
