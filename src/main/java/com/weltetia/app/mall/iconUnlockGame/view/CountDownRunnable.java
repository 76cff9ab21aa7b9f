package com.weltetia.app.mall.iconUnlockGame.view;

/**
 * Waits three seconds, one a tick, before the example path is drawn; stops when the round ends.
 */
class CountDownRunnable implements Runnable {
	final UnlockIconPanelView view;

	CountDownRunnable(UnlockIconPanelView view) {
		this.view = view;
	}

	@Override
	public void run() {
		try {
			for (int i = 3; i > 0; i--) {
				if (!isPlaying()) {
					return;
				}
				Thread.sleep(1000);
			}
		} catch (InterruptedException e) {
			return;
		}
		if (isPlaying()) {
			view.startGuide();
		}
	}

	private boolean isPlaying() {
		return view.userTouchListener == null || view.userTouchListener.isGamePlaying();
	}
}
