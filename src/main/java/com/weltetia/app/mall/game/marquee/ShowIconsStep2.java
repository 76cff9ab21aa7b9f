package com.weltetia.app.mall.game.marquee;

/**
 * The countdown from 3 runs over the hidden icon's place; the next step runs when it ends.
 */
class ShowIconsStep2 implements Runnable {
	final MarqueeUi ui;
	final Runnable next;

	ShowIconsStep2(MarqueeUi ui, Runnable next) {
		this.ui = ui;
		this.next = next;
	}

	@Override
	public void run() {
		ui.countdownView.bringToFront();
		ui.countdownView.setEndRunnable(next);
		ui.countdownView.start();
	}
}
