package com.weltetia.app.mall.game.marquee;

/**
 * The icon at the starting place turns over to show the face to find.
 */
class ShowIconsStep4 implements Runnable {
	final MarqueeUi ui;
	final Runnable next;

	ShowIconsStep4(MarqueeUi ui, Runnable next) {
		this.ui = ui;
		this.next = next;
	}

	@Override
	public void run() {
		ui.iconViews.get(ui.fromPosition).rotationVertical(ui.config.getStopIconBitmap(ui.level));
		ui.handler.postDelayed(next, 1500);
	}
}
