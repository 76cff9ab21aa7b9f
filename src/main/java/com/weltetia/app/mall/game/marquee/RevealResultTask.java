package com.weltetia.app.mall.game.marquee;

/**
 * Shows the round's result once the found icon has turned over.
 */
class RevealResultTask implements Runnable {
	final MarqueeUi ui;
	final String result;

	RevealResultTask(MarqueeUi ui, String result) {
		this.ui = ui;
		this.result = result;
	}

	@Override
	public void run() {
		ui.showResult(result);
	}
}
