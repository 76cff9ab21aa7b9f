package com.weltetia.app.mall.iconUnlockGame.view;

/**
 * Clears the example path and lets the player draw it, the first cell marked as the start.
 */
class HideGuideRunnable implements Runnable {
	final UnlockIconPanelView view;

	HideGuideRunnable(UnlockIconPanelView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.destroy();
		if (view.exampleCells.isEmpty() || (view.userTouchListener != null && !view.userTouchListener.isGamePlaying())) {
			return;
		}
		view.exampleCells.get(0).status = 1;
		view.inputEnabled = true;
	}
}
