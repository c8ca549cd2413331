/*
 * Five-star text view filled according to a digit character.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 评分：显示评分首位数字个星
 */
public class AppsRatingView extends TextView {

	public AppsRatingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRating(char rating) {
		StringBuilder stars = new StringBuilder();
		for (int i = 0; i < 5; i++) {
			// rating - '0' is the digit's value, so '3' gives ★★★☆☆; characters below '0' give all
			// hollow stars and those above '5' give all filled.
			stars.append(i < rating - '0' ? '★' : '☆');
		}
		setText(stars);
	}
}
