/*
 * Message dialog built from one layout that holds both button styles. The constructor hides
 * whichever style is not wanted and the setters change texts. Clicks go to the
 * DialogButtonListener, or simply close the dialog when none is set.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

/**
 * 提示对话框：一个按钮或左右两个按钮
 */
public class AppsDialog extends Dialog implements View.OnClickListener {
	private TextView message;
	private TextView leftButton;
	private TextView rightButton;
	private TextView submitButton;
	private DialogButtonListener listener;

	public AppsDialog(Context context, int buttons) {
		super(context, R.style.LoadingDialog);
		setContentView(R.layout.dialog_apps);
		message = (TextView) findViewById(R.id.dialog_message);
		leftButton = (TextView) findViewById(R.id.dialog_left);
		rightButton = (TextView) findViewById(R.id.dialog_right);
		submitButton = (TextView) findViewById(R.id.dialog_submit);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Only 1 selects the single submit button; every other value hides submit and keeps the
		// two-button row.
		if (buttons == 1) {
			findViewById(R.id.dialog_two_buttons).setVisibility(View.GONE);
		} else {
			submitButton.setVisibility(View.GONE);
		}
	}

	public void setDialogMessage(int resId) {
		message.setText(resId);
	}

	public void setDialogMessage(String text) {
		message.setText(text);
	}

	public void setDialogLeftButText(int resId) {
		leftButton.setText(resId);
	}

	public void setDialogRightButText(int resId) {
		rightButton.setText(resId);
	}

	public void setDialogSumitButText(int resId) {
		submitButton.setText(resId);
	}

	public void setDialogBtClickinterfaceListen(DialogButtonListener listener) {
		this.listener = listener;
	}

	/**
	 * Same as dismiss; DialogCloseListener uses it to close the dialog.
	 */
	public void DialgCancel() {
		dismiss();
	}

	@Override
	public void onClick(View v) {
		// With no listener set, every button only dismisses the dialog.
		if (listener == null) {
			dismiss();
		} else if (v == leftButton) {
			listener.DialogLeftBTOnClick();
		} else if (v == rightButton) {
			listener.DialogRigtBTOnClick();
		} else {
			// Any other clicked view is the submit button, since only the three buttons have this
			// click listener.
			listener.DialogOneButton();
		}
	}
}
