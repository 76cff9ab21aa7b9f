/*
 * Applies a stored footer state to a controller's footer view when run, so the change can be
 * posted rather than made immediately.
 */
package com.weltetia.app.mall.goodstuff.view.view;

final class FooterStateRunnable implements Runnable
{
	final FooterViewController controller;
	final int                  state;

	FooterStateRunnable(FooterViewController controller, int state) {
		this.controller = controller;
		this.state = state;
	}

	@Override
	public final void run() {
		controller.footerView.setFooterState(state);
	}
}
