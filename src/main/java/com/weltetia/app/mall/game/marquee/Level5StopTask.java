package com.weltetia.app.mall.game.marquee;

/**
 * Level type 5's second run: the icons go back the rest of the steps, 4 places a step.
 */
class Level5StopTask implements Runnable {
	final MarqueeUi ui;
	final int restSteps;

	Level5StopTask(MarqueeUi ui, int restSteps) {
		this.ui = ui;
		this.restSteps = restSteps;
	}

	@Override
	public void run() {
		ui.moveIcons(250, restSteps, 4, true);
	}
}
