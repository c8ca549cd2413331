/*
 * Holds a row list and a context for ListView adapters, leaving getView to subclasses. Row ids are
 * positions, setCount swaps the list and tells attached views to redraw, and release drops both
 * references, after which getCount reports zero.
 */
package cn.tormerio.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类
 */
public abstract class AppsBaseAdapter<T> extends BaseAdapter {
	public List<T> dataList;
	public Context context;

	public AppsBaseAdapter(List<T> dataList, Context context) {
		this.dataList = dataList;
		this.context = context;
	}

	public void setCount(List<T> dataList) {
		this.dataList = dataList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void release() {
		dataList = null;
		context = null;
	}
}
