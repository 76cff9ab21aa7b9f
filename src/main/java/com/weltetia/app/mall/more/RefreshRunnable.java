/*
 * Runnable that makes its owner's activity show the home config via showHomeConfig.
 */
package com.weltetia.app.mall.more;

final class RefreshRunnable implements Runnable {
	final HomeMoreCallback owner;

	RefreshRunnable(HomeMoreCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.showHomeConfig();
	}
}
