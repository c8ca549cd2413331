/*
 * Text view that draws one dot per page, filled for the current page.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 翻页指示：● 为当前页，○ 为其他页
 */
public class AppsPageControl extends TextView {
	private int pageSize;

	public AppsPageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
		// Setting a new size also moves the mark to the first page.
		setCurrentPage(0);
	}

	public void setCurrentPage(int page) {
		StringBuilder dots = new StringBuilder();
		for (int i = 0; i < pageSize; i++) {
			// pageSize 3 with page 1 gives ○●○; a page outside 0..pageSize-1 leaves every dot
			// hollow.
			dots.append(i == page ? '●' : '○');
		}
		setText(dots);
	}
}
