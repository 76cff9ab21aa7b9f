package com.weltetia.app.mall.game.marquee;

import android.view.View;

/**
 * Hides the tip to find the hidden icon.
 */
class FindTipsHideTask implements Runnable {
	final MarqueeUi ui;

	FindTipsHideTask(MarqueeUi ui) {
		this.ui = ui;
	}

	@Override
	public void run() {
		ui.findTipsText.setVisibility(View.GONE);
	}
}
