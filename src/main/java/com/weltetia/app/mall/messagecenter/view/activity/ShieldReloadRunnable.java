/*
 * Runnable that reloads the blocked-accounts list by calling loadBlockedAccounts on the activity
 * held by its click listener.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

class ShieldReloadRunnable implements Runnable {
	final ShieldClickListener parent;

	ShieldReloadRunnable(ShieldClickListener shieldClickListener) {
		this.parent = shieldClickListener;
	}

	@Override
	public void run() {
			parent.activity.loadBlockedAccounts();
	}
}
