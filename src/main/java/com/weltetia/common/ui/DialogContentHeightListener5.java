/*
 * After the first layout pass, shrinks a dialog content LinearLayout to the content max-height
 * dimension if it measured taller, and unregisters itself so it never runs twice.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.weltetia.common.R;

class DialogContentHeightListener5 implements ViewTreeObserver.OnGlobalLayoutListener {

	final JDDialogFactory factory;
	final LinearLayout layout;
	final Context context;

	DialogContentHeightListener5(JDDialogFactory factory, LinearLayout layout, Context context) {
		super();
		this.factory = factory;
		this.layout = layout;
		this.context = context;
	}

	@Override
	public void onGlobalLayout() {
		// Removing the listener before changing params stops the next layout pass from calling it
		// again.
		layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int height = layout.getHeight();
		int maxheight = context.getResources().getDimensionPixelSize(R.dimen.base_ui_jd_dialog_content_maxheight);
		if (height > maxheight) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
			// Example: 900 against a 600 maximum sets 600; the cast assumes the layout sits inside
			// a LinearLayout.
			params.height = maxheight;

			layout.requestLayout();
		}
	}
}
