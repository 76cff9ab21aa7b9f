/*
 * Runnable that calls refreshHeadFloor on the head fragment, so the refresh can be posted to run
 * later.
 */
package com.weltetia.common.sample.jshop.floor;

final class RefreshFloorRunnable implements Runnable {

	final JShopHeadFloorFragment headFragment;

	RefreshFloorRunnable(JShopHeadFloorFragment jShopHeadFloorFragment) {
		this.headFragment = jShopHeadFloorFragment;
	}

	@Override
	public final void run() {

		headFragment.refreshHeadFloor();
	}
}
