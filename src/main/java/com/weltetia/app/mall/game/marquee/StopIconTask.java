package com.weltetia.app.mall.game.marquee;

/**
 * After a wrong pick, the icon where the hidden one stopped turns over to show it; the callback follows.
 */
class StopIconTask implements Runnable {
	final MarqueeUi ui;
	final int position;
	final Runnable callback;

	StopIconTask(MarqueeUi ui, int position, Runnable callback) {
		this.ui = ui;
		this.position = position;
		this.callback = callback;
	}

	@Override
	public void run() {
		ui.iconViews.get(position).rotationVertical(ui.config.getStopIconBitmap(ui.level));
		ui.handler.postDelayed(callback, 800);
	}
}
