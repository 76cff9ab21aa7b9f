/*
 * One-shot global-layout listener that limits a dialog content LinearLayout to the
 * base_ui_jd_dialog_content_maxheight dimension once the layout has been measured; shorter content
 * keeps its own height.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.weltetia.common.R;

class DialogContentHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final JDDialogFactory factory;
	final LinearLayout layout;
	final Context context;

	DialogContentHeightListener(JDDialogFactory factory, LinearLayout layout, Context context) {
		super();
		this.factory = factory;
		this.layout = layout;
		this.context = context;
	}

	@Override
	public void onGlobalLayout() {
		// Removed before anything else so the requestLayout below cannot fire this listener again.
		layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int height = layout.getHeight();
		int maxheight = context.getResources().getDimensionPixelSize(R.dimen.base_ui_jd_dialog_content_maxheight);
		if (height > maxheight) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
			// Example: a measured height of 800 with a 600 maximum sets height 600; the cast needs
			// the parent to be a LinearLayout.
			params.height = maxheight;
			layout.requestLayout();
		}
	}
}
