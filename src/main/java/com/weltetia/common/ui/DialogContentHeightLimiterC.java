/*
 * Runs once on the first global layout of a dialog's content LinearLayout. It unregisters itself
 * and clamps the content's height to the maximum content height dimension when it is taller.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.weltetia.common.R;

final class DialogContentHeightLimiterC implements android.view.ViewTreeObserver.OnGlobalLayoutListener {

	final JDDialogFactory factory;
	final LinearLayout content;
	final Context context;
	DialogContentHeightLimiterC(JDDialogFactory dialogFactory,LinearLayout linearLayout,Context context) {
		factory = dialogFactory;
		content = linearLayout;
		this.context=context;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onGlobalLayout() {
		ViewTreeObserver observer = content.getViewTreeObserver();
		observer.removeGlobalOnLayoutListener(this);
		int height = content.getHeight();
		int limiter = context.getResources().getDimensionPixelSize(
				R.dimen.base_ui_jd_dialog_content_maxheight);
		// For example, 900px of content with a 600px limit is set to 600px, while 400px of content
		// keeps its height.
		if (height > limiter) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) content.getLayoutParams();
			params.height = limiter;
			content.requestLayout();
		}
	}

}
