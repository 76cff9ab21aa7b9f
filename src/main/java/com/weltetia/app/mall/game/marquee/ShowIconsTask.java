package com.weltetia.app.mall.game.marquee;

/**
 * A round's first step: the tip to remember the hidden icon shows; the next step runs when it hides.
 */
class ShowIconsTask implements Runnable {
	final MarqueeUi ui;
	final Runnable next;

	ShowIconsTask(MarqueeUi ui, Runnable next) {
		this.ui = ui;
		this.next = next;
	}

	@Override
	public void run() {
		ui.showHideTips();
		ui.handler.postDelayed(next, 2500);
	}
}
