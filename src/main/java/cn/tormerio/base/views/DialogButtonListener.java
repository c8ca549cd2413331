/*
 * Button callbacks; AppsDialog calls only the right, left and single-button methods.
 */
package cn.tormerio.base.views;

/**
 * 对话框按钮回调
 */
public interface DialogButtonListener {
	void DialogRigtBTOnClick();

	void DialogLeftBTOnClick();

	void DialogOneButton();

	void callBack();
}
