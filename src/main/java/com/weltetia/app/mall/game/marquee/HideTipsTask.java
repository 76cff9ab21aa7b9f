package com.weltetia.app.mall.game.marquee;

import android.view.View;

/**
 * Hides the tip to remember the hidden icon.
 */
class HideTipsTask implements Runnable {
	final MarqueeUi ui;

	HideTipsTask(MarqueeUi ui) {
		this.ui = ui;
	}

	@Override
	public void run() {
		ui.hideTipsView.setVisibility(View.GONE);
	}
}
