/*
 * One-shot global-layout listener for the style10 dialog view that limits a measured LinearLayout
 * to the base_ui_jd_dialog_style10_view_height dimension.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.weltetia.common.R;

final class Style10HeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final JDDialogFactory factory;
	final LinearLayout layout;
	final Context context;

	Style10HeightListener(JDDialogFactory factory, LinearLayout linearLayout,
			Context context) {
		this.factory = factory;
		this.layout = linearLayout;
		this.context = context;
	}

	public final void onGlobalLayout() {
		// 移除此监听器
		layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		// 获取内容布局高度，如果超过指定高度，则重新设定高度为指定高度
		int layoutHeight = layout.getHeight();
		// The limit in pixels; for example, a 500 px layout under a 400 px limit becomes 400,
		// while a 400 px layout stays the same because the check is strictly greater.
		int contentMargin = context.getResources().getDimensionPixelSize(R.dimen.base_ui_jd_dialog_style10_view_height);
		if (layoutHeight > contentMargin) {
			// The cast assumes a LinearLayout parent and throws otherwise.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
			layoutParams.height = contentMargin;
			layout.requestLayout();
		}
	}
}
