package com.weltetia.common.gamecharge;

/**
 * Once the carousel has its banners: one dot a page, and the pages turn by themselves.
 */
final class FigurePageListener implements Runnable {
	private final GameChargeFigureView view;

	FigurePageListener(GameChargeFigureView view) {
		this.view = view;
	}

	public void run() {
		view.setPageCount(view.viewPager.getAdapter().getCount());
		view.startAutoScroll();
	}
}
