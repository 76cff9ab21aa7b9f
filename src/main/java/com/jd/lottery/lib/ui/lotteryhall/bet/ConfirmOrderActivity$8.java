package com.jd.lottery.lib.ui.lotteryhall.bet;

/**
 * Scrolls the page smoothly back to its top.
 */
class ConfirmOrderActivity$8 implements Runnable {
	final ConfirmOrderActivity activity;

	ConfirmOrderActivity$8(ConfirmOrderActivity paramConfirmOrderActivity) {
		this.activity = paramConfirmOrderActivity;
	}

	public void run() {
		this.activity.lottScrollView.smoothScrollTo(0, 0);
	}
}
