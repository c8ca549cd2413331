/*
 * Option adapter whose data and selection live on the owning detail view. Each cell is tagged with
 * its position. A tap stores that position as selectedIndex, redraws so only that cell is
 * highlighted, and forwards the position to the view's listener if one is set.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

/**
 * 颜色或尺寸选项，选中项换底色
 */
final class SizeAdapter extends BaseAdapter implements View.OnClickListener {
	final LynxProductListLayoutDeailView view;

	SizeAdapter(LynxProductListLayoutDeailView view) {
		this.view = view;
	}

	@Override
	public int getCount() {
		// A null data list shows no cells.
		return view.datas == null ? 0 : view.datas.size();
	}

	@Override
	public Object getItem(int position) {
		return view.datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView item = new TextView(view.context);
		item.setText(view.datas.get(position));
		item.setPadding(24, 12, 24, 12);
		boolean chosen = position == view.selectedIndex;
		item.setBackgroundResource(chosen ? R.color.option_chosen : R.color.option_bg);
		item.setTextColor(view.getResources().getColor(chosen ? R.color.bar_text : R.color.text_dark));
		// The tag carries the position to onClick, since one listener instance serves every cell.
		item.setTag(position);
		item.setOnClickListener(this);
		return item;
	}

	@Override
	public void onClick(View v) {
		view.selectedIndex = (Integer) v.getTag();
		notifyDataSetChanged();
		if (view.onButtonItemClickListener != null) {
			view.onButtonItemClickListener.onButtonItemClick(view.selectedIndex);
		}
	}
}
