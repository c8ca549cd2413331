/*
 * An AppsDialog with the left and right buttons, selected by passing 2.
 */
package cn.tormerio.base.views;

import android.content.Context;

/**
 * 两个按钮的对话框
 */
public class AppsAlertDialog extends AppsDialog {

	public AppsAlertDialog(Context context) {
		super(context, 2);
	}
}
