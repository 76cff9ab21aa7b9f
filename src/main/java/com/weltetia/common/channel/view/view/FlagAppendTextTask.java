/*
 * Applies a finished flag load by showing the view's stored spannable, when one was built, and
 * then appending flagText after it.
 */
package com.weltetia.common.channel.view.view;

class FlagAppendTextTask implements Runnable {

	final CountryFlagLoadListener listener;

	FlagAppendTextTask(CountryFlagLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (listener.flagView.spannable != null) {
			listener.flagView.setText(listener.flagView.spannable);
		}
		listener.flagView.append(listener.flagText);
	}
}
