/*
 * One-shot layout listener that caps the dialog's contentLayout at the
 * base_ui_jd_dialog_stylex_max_height dimension once it has been measured.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.weltetia.common.R;

class DialogStyleXHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final JDDialogFactory factory;
	final JDDialog dialog;
	final Context context;

	DialogStyleXHeightListener(JDDialogFactory factory, JDDialog dialog, Context context) {
		super();
		this.factory = factory;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onGlobalLayout() {
		// Removed first, so the requestLayout below cannot trigger it again.
		dialog.contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int height = dialog.contentLayout.getHeight();
		int maxheight = context.getResources().getDimensionPixelSize(R.dimen.base_ui_jd_dialog_stylex_max_height);
		if (height > maxheight) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialog.contentLayout.getLayoutParams();
			// Example: a measured 900 with a 600 maximum sets height 600; contentLayout's parent
			// must be a LinearLayout for the cast.
			params.height = maxheight;
			dialog.contentLayout.requestLayout();
		}
	}
}
