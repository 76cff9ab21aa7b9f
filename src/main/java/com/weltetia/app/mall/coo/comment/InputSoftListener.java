package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.utils.ui.OnInputSoftListener;

final class InputSoftListener implements OnInputSoftListener {

	final EvaluateEditActivity activity;

	InputSoftListener(EvaluateEditActivity activity) {
		this.activity = activity;
	}

	/**
	 * Both callbacks are empty; keyboard show and hide change nothing here.
	 */
	@Override
	public void onShow() {
		// do nothing
	}

	@Override
	public void onHide() {
		// do nothing
	}
}
