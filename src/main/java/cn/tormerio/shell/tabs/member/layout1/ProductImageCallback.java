/*
 * Row image callback for ShoppingCartAdapter. It hands that adapter's bitmapCache to
 * RowImageCallback and keeps the adapter.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.utilities.RowImageCallback;

/**
 * ShoppingCartAdapter的行图片加载回调
 */
final class ProductImageCallback extends RowImageCallback {
	final ShoppingCartAdapter adapter;

	ProductImageCallback(ShoppingCartAdapter adapter) {
		super(adapter.bitmapCache);
		this.adapter = adapter;
	}
}
