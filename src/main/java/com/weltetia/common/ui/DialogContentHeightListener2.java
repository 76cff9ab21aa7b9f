/*
 * Global-layout listener that runs once after measuring and clips a dialog content LinearLayout to
 * the content max-height dimension when it would be taller than that.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.weltetia.common.R;

class DialogContentHeightListener2 implements ViewTreeObserver.OnGlobalLayoutListener {

	final JDDialogFactory factory;
	final LinearLayout layout;
	final Context context;

	DialogContentHeightListener2(JDDialogFactory factory, LinearLayout layout, Context context) {
		super();
		this.factory = factory;
		this.layout = layout;
		this.context = context;
	}

	@Override
	public void onGlobalLayout() {
		// Unregisters itself first, so the relayout it requests does not call it again.
		layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int height = layout.getHeight();
		int maxheight = context.getResources().getDimensionPixelSize(R.dimen.base_ui_jd_dialog_content_maxheight);
		if (height > maxheight) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
			// Example: 1000 measured against a 600 maximum gives 600; layouts at or below the
			// maximum are left alone.
			params.height = maxheight;
			layout.requestLayout();
		}
	}
}
