/*
 * Shows a comment count in a TextView with a comment icon on its left. A count of zero or less
 * shows the default comment label in its own text color. A positive count shows the number itself,
 * or "1万" at exactly ten thousand, or the caller's defaultCountText above that.
 */
package com.weltetia.common.sample.jshop.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

class JshopCommentCountRunnable implements Runnable {
	
	final JshopCommentInputView commentInputView;
	final int count ;
	final TextView countView;
	final String defaultCountText;
	
	/**
	 * 构造函数
	 *
	 * @param commentInputView JshopCommentInputView
	 * @param count int
	 * @param countView TextView
	 * @param defaultCountText String
	 */
	JshopCommentCountRunnable(JshopCommentInputView commentInputView, int count, TextView countView, String defaultCountText) {
		this.commentInputView = commentInputView;
		this.count = count;
		this.countView = countView;
		this.defaultCountText = defaultCountText;
	}
	
	@Override
	public void run() {
		// Negative counts take this branch as well as zero.
		if (count <= 0) {
			countView.setText(commentInputView.getResources().getString(R.string.jshop_comment));
			Drawable categoryDrawable3 = commentInputView.getResources().getDrawable( R.drawable.jshop_dy_comment_icon);
			// setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
			// minimum width and height first.
			categoryDrawable3.setBounds(0, 0, categoryDrawable3.getMinimumWidth(), categoryDrawable3.getMinimumHeight());
			countView.setCompoundDrawablePadding(DPIUtil.dip2px(5));
			countView.setCompoundDrawables(categoryDrawable3, null, null, null);
			countView.setTextColor(commentInputView.getResources().getColor(R.color.jshop_dynamic_comment_color));
		} else {
			// Starts from defaultCountText, so a count above 10000, such as 12345, keeps that
			// text. 9999 shows "9999" and 10000 shows "1万".
			String str = defaultCountText;
			if(count < 10000){
				str = count + "";
			}else if(count == 10000){
				str = "1万";
			}
			countView.setText(str );
			// This branch makes the view visible and leaves its text color unchanged.
			countView.setVisibility(View.VISIBLE);
			Drawable categoryDrawable3 = commentInputView.getResources().getDrawable(R.drawable.jshop_dy_comment_icon);
			categoryDrawable3.setBounds(0, 0, categoryDrawable3.getMinimumWidth(), categoryDrawable3.getMinimumHeight());
			countView.setCompoundDrawablePadding(DPIUtil.dip2px(5));
			countView.setCompoundDrawables(categoryDrawable3, null, null, null);
		}
	}
	
}
