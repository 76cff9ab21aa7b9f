/*
 * Shows the follow and count view, refreshes its content, then starts the zoom-in animation, so
 * the view is visible and current before it animates.
 */
package com.weltetia.common.sample.jshop.floor;

import android.view.View;

final class ShowHeadFloorRunnable implements Runnable {

	final JShopHeadFloorFragment headFragment;

	ShowHeadFloorRunnable(JShopHeadFloorFragment jShopHeadFloorFragment) {
		this.headFragment = jShopHeadFloorFragment;
	}

	@Override
	public final void run() {

		headFragment.favAndCountView.setVisibility(View.VISIBLE);
		headFragment.refreshFavAndCountView();
		headFragment.startZoomInAnimation();
	}

}
