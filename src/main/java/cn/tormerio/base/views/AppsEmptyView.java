/*
 * Text view that shows one of three placeholder messages; each setter only changes the text, so
 * callers make the view visible themselves, as the forum detail screen does.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

/**
 * 无数据、无内容、无网络的提示
 */
public class AppsEmptyView extends TextView {

	public AppsEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEmptyShow() {
		setText(R.string.empty_content);
	}

	public void setEmptyContentShow() {
		setText(R.string.empty_detail);
	}

	public void setNotNetShow() {
		setText(R.string.not_net);
	}
}
