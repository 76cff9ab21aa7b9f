package com.weltetia.app.mall.iconUnlockGame.view;

/**
 * Draws the example path one cell every quarter second, the line following to each cell, then
 * hides it.
 */
class GuideRunnable implements Runnable {
	final UnlockIconPanelView view;
	final int size;

	GuideRunnable(UnlockIconPanelView view, int size) {
		this.view = view;
		this.size = size;
	}

	@Override
	public void run() {
		view.guideVisible = true;
		try {
			for (int i = 0; i < size; i++) {
				IconCell cell = view.exampleCells.get(i);
				view.selectCell(cell);
				view.touchX = cell.x;
				view.touchY = cell.y;
				view.postInvalidate();
				Thread.sleep(250);
			}
		} catch (InterruptedException e) {
			return;
		}
		view.hideGuideLater();
	}
}
