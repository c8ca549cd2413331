/*
 * Row image callback for ShopListAdapter. Unlike ProductImageCallback, it passes null instead of
 * an adapter cache to RowImageCallback.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.utilities.RowImageCallback;

/**
 * ShopListAdapter的行图片加载回调
 */
final class ShopImageCallback extends RowImageCallback {
	final ShopListAdapter adapter;

	ShopImageCallback(ShopListAdapter adapter) {
		super(null);
		this.adapter = adapter;
	}
}
