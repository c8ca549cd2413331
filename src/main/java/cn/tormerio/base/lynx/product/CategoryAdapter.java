/*
 * Grid adapter that shows each category's name as a centred, padded text cell on the option
 * background. Item ids are positions.
 */
package cn.tormerio.base.lynx.product;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.tormerio.base.vo.ProductCategoryBean;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import java.util.List;

/**
 * 分类宫格：显示分类名称
 */
final class CategoryAdapter extends BaseAdapter {
	private final List<ProductCategoryBean> categorys;
	private final FragmentActivity activity;

	CategoryAdapter(List<ProductCategoryBean> categorys, FragmentActivity activity) {
		this.categorys = categorys;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return categorys.size();
	}

	@Override
	public Object getItem(int position) {
		return categorys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call builds a new TextView rather than reusing convertView.
		TextView text = new TextView(activity);
		text.setText(categorys.get(position).getCategoryName());
		text.setGravity(Gravity.CENTER);
		// setPadding takes raw pixels, so 8 and 40 are pixel values, not dp.
		text.setPadding(8, 40, 8, 40);
		text.setBackgroundResource(R.color.option_bg);
		return text;
	}
}
