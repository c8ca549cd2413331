/*
 * Waiting dialog with one text line; cancelling it, by the back key or by cancel(), is reported to
 * the listener, while dismiss() is not.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

/**
 * 加载等待框，取消时通知 listener
 */
public class AppsLoadingDialog extends Dialog implements DialogInterface.OnCancelListener {
	private final LoadingDialogListener listener;

	public AppsLoadingDialog(Context context, int style, LoadingDialogListener listener) {
		super(context, style);
		this.listener = listener;
		setContentView(R.layout.dialog_loading);
		// listener must be non-null, because onCancel calls it without a check.
		setOnCancelListener(this);
	}

	/**
	 * Sets the text before showing, so it appears on the first display.
	 */
	public void show(String text) {
		((TextView) findViewById(R.id.loading_text)).setText(text);
		show();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		listener.onCancelLoadingDialog();
	}
}
