package com.weltetia.app.mall.game.marquee;

/**
 * The icons start moving by the level's rules.
 */
class ShowIconsStep1 implements Runnable {
	final MarqueeUi ui;

	ShowIconsStep1(MarqueeUi ui) {
		this.ui = ui;
	}

	@Override
	public void run() {
		ui.runLevel();
	}
}
