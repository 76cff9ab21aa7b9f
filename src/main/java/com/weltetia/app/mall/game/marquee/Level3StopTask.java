package com.weltetia.app.mall.game.marquee;

/**
 * Level type 3's second run: the icons go back the rest of the steps, 2 places a step.
 */
class Level3StopTask implements Runnable {
	final MarqueeUi ui;
	final int restSteps;

	Level3StopTask(MarqueeUi ui, int restSteps) {
		this.ui = ui;
		this.restSteps = restSteps;
	}

	@Override
	public void run() {
		ui.moveIcons(300, restSteps, 2, true);
	}
}
