/*
 * Holds a row list and a context for list adapters, leaving getView to subclasses. Row ids are
 * positions, setCount replaces the list and notifies observers, and release clears both fields,
 * after which getCount reports zero.
 */
package cn.tormerio.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	public List<T> items;
	public Context context;

	public BaseListAdapter(List<T> items, Context context) {
		this.items = items;
		this.context = context;
	}

	public void setCount(List<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void release() {
		items = null;
		context = null;
	}
}
