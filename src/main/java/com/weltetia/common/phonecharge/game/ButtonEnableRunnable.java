/*
 * Runnable that sets the fragment's chooseGameLayout back to enabled; it holds nothing but the
 * fragment reference.
 */
package com.weltetia.common.phonecharge.game;

final class ButtonEnableRunnable implements Runnable {
	final GameChargeFragment fragment;

	ButtonEnableRunnable(GameChargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.chooseGameLayout
				.setEnabled(true);
	}
}
