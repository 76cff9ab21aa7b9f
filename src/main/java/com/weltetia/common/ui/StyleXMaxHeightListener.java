/*
 * One-shot global-layout listener that caps the dialog's contentLayout at the
 * base_ui_jd_dialog_stylex_max_height dimension once that layout has been measured. It reads and
 * changes the dialog's field directly.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.weltetia.common.R;

final class StyleXMaxHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final JDDialogFactory factory;
	final JDDialog dialog;
	final Context context;

	StyleXMaxHeightListener(JDDialogFactory factory, JDDialog dialog,
			Context context) {
		super();
		this.factory = factory;
		this.dialog = dialog;
		this.context = context;
	}

	public final void onGlobalLayout() {
		// 移除此监听器
		dialog.contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(
				this);
		// 获取内容布局高度，如果超过指定高度，则重新设定高度为指定高度
		int layoutHeight = dialog.contentLayout.getHeight();
		// A pixel value, so it compares directly with the measured height; for example, 600 px
		// against a 480 px limit sets the height to 480.
		int contentMargin = context.getResources()
				.getDimensionPixelSize(R.dimen.base_ui_jd_dialog_stylex_max_height);
		if (layoutHeight > contentMargin) {
			// The parent of contentLayout must be a LinearLayout, or this cast fails.
			LinearLayout.LayoutParams layoutParams =
					((LinearLayout.LayoutParams)
					dialog.contentLayout.getLayoutParams());
			layoutParams.height = contentMargin;
			// 请求刷新布局界面。
			dialog.contentLayout.requestLayout();
		}
	}
}
