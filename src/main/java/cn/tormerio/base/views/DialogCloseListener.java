/*
 * Each button method closes the given dialog and callBack does nothing, so a subclass overrides
 * only the buttons that need more.
 */
package cn.tormerio.base.views;

/**
 * 对话框按钮监听的基类：每个按钮默认关闭对话框，子类只改需要的按钮
 */
public class DialogCloseListener implements DialogButtonListener {
	protected final AppsDialog dialog;

	public DialogCloseListener(AppsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogLeftBTOnClick() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
	}

	@Override
	public void callBack() {
	}
}
