/*
 * Runnable that makes the drawable held by the given BitmapLoadListener invalidate itself, so it
 * is redrawn with its bitmap.
 */
package com.weltetia.common.ui;

class BitmapInvalidateRunnable implements Runnable {

	final BitmapLoadListener listener;

	BitmapInvalidateRunnable(BitmapLoadListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.drawable.invalidateSelf();
	}
}
