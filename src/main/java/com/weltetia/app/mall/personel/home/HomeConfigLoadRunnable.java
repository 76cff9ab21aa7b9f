package com.weltetia.app.mall.personel.home;

/**
 * Rebuilds the fragment's group list once the home config has loaded.
 */
final class HomeConfigLoadRunnable implements Runnable {
	final HomeConfigLoadCallback owner;

	HomeConfigLoadRunnable(HomeConfigLoadCallback paramHomeConfigLoadCallback) {
		this.owner = paramHomeConfigLoadCallback;
	}

	@Override
	public final void run() {
		this.owner.fragment.refreshGroupList();
	}
}
