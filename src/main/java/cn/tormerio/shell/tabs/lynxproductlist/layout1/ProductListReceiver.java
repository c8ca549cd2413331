/*
 * Receives search and filter broadcasts for the product list and writes them into the fragment's
 * fields without reloading; the fragment's next onResume uses them. A productSearch action
 * replaces the search text. Any other action is treated as a filter list and joined into
 * comma-separated keys and values.
 */
package cn.tormerio.shell.tabs.lynxproductlist.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.tormerio.base.vo.ProductConditionBean;

/**
 * 记下搜索词或筛选条件，列表回到前台时按它们重新加载；"全部"不作限制
 */
final class ProductListReceiver extends BroadcastReceiver {
	final LynxProductListLayout1Fragment fragment;

	ProductListReceiver(LynxProductListLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("productSearch".equals(intent.getAction())) {
			fragment.searchText = intent.getStringExtra("text");
		} else {
			StringBuilder keys = new StringBuilder();
			StringBuilder values = new StringBuilder();
			// The extra must be an Object[] of ProductConditionBean, and an empty array clears
			// both filter strings. Example: (color, red) and (size, L) give the keys "color,size"
			// and the values "red,L".
			for (Object item : (Object[]) intent.getSerializableExtra("list_value")) {
				ProductConditionBean bean = (ProductConditionBean) item;
				// A comma goes only before the second and later entries, so there is no leading or
				// trailing comma.
				keys.append(keys.length() > 0 ? "," : "").append(bean.getAttributeKey());
				values.append(values.length() > 0 ? "," : "").append(bean.getAttributeValue());
			}
			fragment.attributeKeys = keys.toString();
			fragment.attributeValues = values.toString();
		}
	}
}
