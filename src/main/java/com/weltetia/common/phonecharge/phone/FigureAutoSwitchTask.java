/*
 * Runnable that calls the figure view's createCursor with the pager's size and then restarts its
 * auto-play timer with resetAutoPlayTimer.
 */
package com.weltetia.common.phonecharge.phone;

final class FigureAutoSwitchTask implements Runnable {
	final PhoneChargeFigureView figureView;
	
	FigureAutoSwitchTask(PhoneChargeFigureView parent) {
		figureView = parent;
	}
	@Override
	public final void run() {
		figureView.createCursor(figureView.viewPager.size);
		figureView.resetAutoPlayTimer();
	}
}
