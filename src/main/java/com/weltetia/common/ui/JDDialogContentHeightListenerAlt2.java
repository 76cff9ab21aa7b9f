/*
 * Caps a dialog content LinearLayout at the base_ui_jd_dialog_content_maxheight dimension after
 * its first measured layout, then stops listening, so later growth is not checked.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.weltetia.common.R;

final class JDDialogContentHeightListenerAlt2 implements ViewTreeObserver.OnGlobalLayoutListener {

	final JDDialogFactory factory;
	final LinearLayout layout;
	final Context context;

	JDDialogContentHeightListenerAlt2(JDDialogFactory factory, LinearLayout linearLayout,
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
		// Converted to pixels for the current screen; for example, with a 240 px limit, a 260 px
		// layout becomes 240 while 240 px is left unchanged.
		int contentMargin = context.getResources().getDimensionPixelSize(
				R.dimen.base_ui_jd_dialog_content_maxheight);
		if (layoutHeight > contentMargin) {
			// The parent must be a LinearLayout, or this cast throws a ClassCastException.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
			layoutParams.height = contentMargin;
			// 请求刷新布局界面。
			layout.requestLayout();
		}
	}
}
