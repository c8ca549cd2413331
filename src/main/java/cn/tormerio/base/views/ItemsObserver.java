/*
 * Rebuilds the owning AppsFollowListView's children when its adapter signals a data change;
 * invalidation is not handled.
 */
package cn.tormerio.base.views;

import android.database.DataSetObserver;

/**
 * 数据变化时重新排列
 */
final class ItemsObserver extends DataSetObserver {
	final AppsFollowListView view;

	ItemsObserver(AppsFollowListView view) {
		this.view = view;
	}

	@Override
	public void onChanged() {
		view.layoutItems();
	}
}
