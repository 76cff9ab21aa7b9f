/*
 * Replaces the flag view's text with flagText alone; posted through the view when its context is
 * no BaseActivity.
 */
package com.weltetia.common.channel.view.view;

class FlagTextViewTask implements Runnable {

	final CountryFlagLoadListener listener;

	FlagTextViewTask(CountryFlagLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.flagView.setText(listener.flagText);
	}
}
