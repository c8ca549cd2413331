/*
 * Filter panel over an expandable list, where each attribute is a group and its comma-separated
 * values are the children. setData rebuilds the groups, values and choices together and expands
 * every group. A child click stores a single choice per group, and getList_Value turns the choices
 * into one list per attribute.
 */
package cn.tormerio.base.lynx.product;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.tormerio.base.vo.ProductConditionBean;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 筛选属性：每个属性一组，属性值为子项，每组可选一个值
 */
final class ConditionAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener {
	private final FragmentActivity activity;
	private final ExpandableListView listView;
	/**
	 * groups, values and chosen are aligned by group index, so they must be replaced together, as
	 * setData does.
	 */
	private List<ProductConditionBean> groups = new ArrayList<ProductConditionBean>();
	private List<List<String>> values = new ArrayList<List<String>>();
	/** 每组选中的位置，-1 为未选 */
	private int[] chosen = new int[0];

	ConditionAdapter(FragmentActivity activity, ExpandableListView listView) {
		this.activity = activity;
		this.listView = listView;
		listView.setOnChildClickListener(this);
	}

	void setData(List<ProductConditionBean> beans) {
		groups = beans;
		values = new ArrayList<List<String>>();
		for (ProductConditionBean bean : beans) {
			// Example: "红,蓝,绿" gives three children. split drops trailing empty strings, so "红,蓝,"
			// gives two, while an empty value gives one empty child.
			values.add(Arrays.asList(bean.getAttributeValue().split(",")));
		}
		chosen = new int[beans.size()];
		Arrays.fill(chosen, -1);
		notifyDataSetChanged();
		for (int i = 0; i < beans.size(); i++) {
			listView.expandGroup(i);
		}
	}

	/**
	 * 什么都没选时返回空列表，否则每个属性一项：选中的值，未选为空列表
	 */
	List<List<String>> getList_Value() {
		List<List<String>> result = new ArrayList<List<String>>();
		for (int i = 0; i < chosen.length; i++) {
			// Example: with three attributes and choices [-1, 2, -1], the result is [[], [third
			// value of group 1], []].
			result.add(chosen[i] < 0 ? new ArrayList<String>() : Arrays.asList(values.get(i).get(chosen[i])));
		}
		// The per-attribute list is returned only when at least one group has a choice. If nothing
		// is chosen, the caller gets an empty list instead.
		for (int position : chosen) {
			if (position >= 0) {
				return result;
			}
		}
		return new ArrayList<List<String>>();
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Overwrites any earlier choice in the group, so each group keeps at most one value;
		// clicking the chosen child again keeps it.
		chosen[groupPosition] = childPosition;
		notifyDataSetChanged();
		return true;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return values.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return values.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView text = new TextView(activity);
		text.setText(groups.get(groupPosition).getAttributeKey());
		text.setPadding(60, 16, 16, 16);
		return text;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		TextView text = new TextView(activity);
		text.setText(values.get(groupPosition).get(childPosition));
		text.setPadding(90, 12, 16, 12);
		// Compares against the stored choice, so after a redraw only the clicked child in each
		// group is highlighted.
		boolean selected = chosen[groupPosition] == childPosition;
		text.setBackgroundResource(selected ? R.color.option_chosen : R.color.dialog_bg);
		text.setTextColor(activity.getResources().getColor(selected ? R.color.bar_text : R.color.text_dark));
		return text;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
