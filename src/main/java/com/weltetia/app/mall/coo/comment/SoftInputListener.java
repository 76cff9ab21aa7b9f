/*
 * Keyboard listener: when the soft input shows, it calls fullScroll with 130 (View.FOCUS_DOWN) to
 * move the content to its bottom.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.utils.ui.OnInputSoftListener;

final class SoftInputListener implements OnInputSoftListener {
	final EvaluateActivity activity;

	SoftInputListener(EvaluateActivity activity) {
		this.activity = activity;
	}

	public final void onShow() {
		activity.contentScrollView.fullScroll(130);
	}

	public final void onHide() {
	}
}
