/*
 * Row image callback for the cart list, built on the adapter's image cache and keeping a reference
 * to the adapter.
 */
package cn.tormerio.base.lynx.car;

import cn.tormerio.base.utilities.RowImageCallback;

/**
 * CartAdapter的行图片加载回调
 */
final class CartImageLoadCallback extends RowImageCallback {
	final CartAdapter adapter;

	CartImageLoadCallback(CartAdapter adapter) {
		super(adapter.imageCache);
		this.adapter = adapter;
	}
}
