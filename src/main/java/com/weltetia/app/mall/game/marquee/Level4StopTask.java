package com.weltetia.app.mall.game.marquee;

/**
 * Level type 4's second run: the icons go back the rest of the steps, 3 places a step.
 */
class Level4StopTask implements Runnable {
	final MarqueeUi ui;
	final int restSteps;

	Level4StopTask(MarqueeUi ui, int restSteps) {
		this.ui = ui;
		this.restSteps = restSteps;
	}

	@Override
	public void run() {
		ui.moveIcons(300, restSteps, 3, true);
	}
}
