/*
 * Runnable that applies a stored number to a tab badge when run, passing the Integer unchanged to
 * setNum.
 */
package com.weltetia.app.mall;

import com.weltetia.app.mall.utils.frame.TabBarButton;

final class TabNumRunnable implements Runnable {
	final TabBarButton.Badge numView;
	final Integer num;

	TabNumRunnable(TabBarButton.Badge numView, Integer num) {
		this.numView = numView;
		this.num = num;
	}

	@Override
	public final void run() {
		numView.setNum(num);
	}
}
