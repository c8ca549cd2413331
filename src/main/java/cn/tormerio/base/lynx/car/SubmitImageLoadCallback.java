/*
 * Row image callback for the order item list, built on that adapter's image cache and keeping a
 * reference to the adapter.
 */
package cn.tormerio.base.lynx.car;

import cn.tormerio.base.utilities.RowImageCallback;

/**
 * SubmitOrderAdapter的行图片加载回调
 */
final class SubmitImageLoadCallback extends RowImageCallback {
	final SubmitOrderAdapter adapter;

	SubmitImageLoadCallback(SubmitOrderAdapter adapter) {
		super(adapter.imageCache);
		this.adapter = adapter;
	}
}
