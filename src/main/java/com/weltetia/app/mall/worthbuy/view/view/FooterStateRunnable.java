/*
 * Holds a footer and a state value; running it passes that state to the footer's
 * footerStateChange.
 */
package com.weltetia.app.mall.worthbuy.view.view;

final class FooterStateRunnable implements Runnable {
	final WorthbuyFooterView footerView;
	/**
	 * Fixed at construction, so each run applies the same state.
	 */
	final int state;

	FooterStateRunnable(WorthbuyFooterView footerView, int state) {
		this.footerView = footerView;
		this.state = state;
	}

	@Override
	public void run() {
		footerView.footerStateChange(state);
	}

}
