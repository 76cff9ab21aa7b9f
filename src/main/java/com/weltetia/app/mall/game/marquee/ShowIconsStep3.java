package com.weltetia.app.mall.game.marquee;

/**
 * Every icon turns to the same cover, so the hidden one can only be followed by its place.
 */
class ShowIconsStep3 implements Runnable {
	final MarqueeUi ui;
	final Runnable next;

	ShowIconsStep3(MarqueeUi ui, Runnable next) {
		this.ui = ui;
		this.next = next;
	}

	@Override
	public void run() {
		ui.turnAllIcons(ui.config.getCoverIconBitmap(ui.level));
		ui.handler.postDelayed(next, 800);
	}
}
