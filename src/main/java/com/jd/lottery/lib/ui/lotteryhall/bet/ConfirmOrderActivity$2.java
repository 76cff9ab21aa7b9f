package com.jd.lottery.lib.ui.lotteryhall.bet;

import com.weltetia.common.widget.aj;

/**
 * Dialog callbacks: the left button closes the page and the right does nothing.
 */
class ConfirmOrderActivity$2 implements aj {
	final ConfirmOrderActivity activity;

	ConfirmOrderActivity$2(ConfirmOrderActivity paramConfirmOrderActivity) {
		this.activity = paramConfirmOrderActivity;
	}

	public void onLeftClicked() {
		this.activity.finish();
	}

	public void onRightClicked() {
	}
}
