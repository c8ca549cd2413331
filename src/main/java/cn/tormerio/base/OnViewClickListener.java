/*
 * Callback for a click on a view, passed together with its index.
 */
package cn.tormerio.base;

import android.view.View;

public interface OnViewClickListener {
	void didClick(View v, int index);
}
