/*
 * Replaces the flag view's text with flagText alone, showing no image; posted through a
 * BaseActivity.
 */
package com.weltetia.common.channel.view.view;

class FlagTextActivityTask implements Runnable {

	final CountryFlagLoadListener listener;

	FlagTextActivityTask(CountryFlagLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.flagView.setText(listener.flagText);
	}
}
