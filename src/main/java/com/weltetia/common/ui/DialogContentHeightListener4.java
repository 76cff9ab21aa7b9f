/*
 * One-time listener that waits for the content LinearLayout to be measured and then clamps its
 * height to the dialog content maximum dimension when it exceeds it.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.weltetia.common.R;

class DialogContentHeightListener4 implements ViewTreeObserver.OnGlobalLayoutListener {

	final JDDialogFactory factory;
	final LinearLayout layout;
	final Context context;

	DialogContentHeightListener4(JDDialogFactory factory, LinearLayout layout, Context context) {
		super();
		this.factory = factory;
		this.layout = layout;
		this.context = context;
	}

	@Override
	public void onGlobalLayout() {
		// Taken off the observer first, so the layout pass triggered by requestLayout does not
		// reach it.
		layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int height = layout.getHeight();
		int maxheight = context.getResources().getDimensionPixelSize(R.dimen.base_ui_jd_dialog_content_maxheight);
		if (height > maxheight) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
			// Example: a 650 height with a 600 maximum turns into 600, and a 500 height is left as
			// it is.
			params.height = maxheight;

			layout.requestLayout();
		}
	}
}
