/*
 * Plain ScrollView that has only the layout-inflation constructor, so it can be named in XML.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class AppsViewPagerScrollView extends ScrollView {

	public AppsViewPagerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
