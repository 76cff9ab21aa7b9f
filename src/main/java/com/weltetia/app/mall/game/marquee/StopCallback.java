package com.weltetia.app.mall.game.marquee;

/**
 * After a wrong pick has been shown, the result offers to go on.
 */
class StopCallback implements Runnable {
	final MarqueeUi ui;

	StopCallback(MarqueeUi ui) {
		this.ui = ui;
	}

	@Override
	public void run() {
		ui.showContinueResult();
	}
}
