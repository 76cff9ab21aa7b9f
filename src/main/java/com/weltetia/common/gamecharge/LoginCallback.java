package com.weltetia.common.gamecharge;

/**
 * The record tab opens once the user is signed in.
 */
final class LoginCallback implements Runnable {
	private final GameChargeMainActivity activity;

	LoginCallback(GameChargeMainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.showTab(3);
	}
}
