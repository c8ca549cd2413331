/*
 * Called by AppsLoadingDialog when the user cancels it.
 */
package cn.tormerio.base.views;

public interface LoadingDialogListener {
	void onCancelLoadingDialog();
}
