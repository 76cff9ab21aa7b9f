/*
 * Keyboard show and hide callbacks that take no action; either the edit or the detail activity can
 * own it.
 */
package com.weltetia.app.mall.coo.comment;

import android.app.Activity;

import com.weltetia.app.mall.utils.ui.OnInputSoftListener;

final class InputSoftListener implements OnInputSoftListener {

	final Activity activity;

	InputSoftListener(EvaluateEditActivity activity) {
		this.activity = activity;
	}

	InputSoftListener(EvaluateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShow() {
		// do nothing
	}

	@Override
	public void onHide() {
		// do nothing
	}
}
