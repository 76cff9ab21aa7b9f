package com.weltetia.app.mall.game.marquee;

/**
 * The icons have stopped: the tip to find the hidden icon blinks and the icons can be tapped.
 */
class LevelEndTask implements Runnable {
	final MarqueeUi ui;

	LevelEndTask(MarqueeUi ui) {
		this.ui = ui;
	}

	@Override
	public void run() {
		ui.showFindTips();
		ui.canSelectIcon = true;
	}
}
