/*
 * When run, builds the cursor from the pager's size and then starts auto-scroll on the figure
 * view, in that order.
 */
package com.weltetia.common.sample.jshop.ui;

class JShopFigureCursorRunnable implements Runnable {
	
	final JShopNewShopFigureView figureView;
	
	JShopFigureCursorRunnable(JShopNewShopFigureView figureView) {
		this.figureView = figureView;
	}
	
	@Override
	public void run() {
		figureView.createCursor(figureView.pager.size);
		figureView.startAutoScroll();
	}
	
}
