/*
 * Runnable that asks the wrapped AsyncImageDrawable to invalidate itself, which schedules a
 * redraw.
 */
package com.weltetia.common.ui;

class DrawableInvalidateRunnable implements Runnable {

	final AsyncImageDrawable drawable;

	DrawableInvalidateRunnable(AsyncImageDrawable drawable) {
		super();
		this.drawable = drawable;
	}

	@Override
	public void run() {
		drawable.invalidateSelf();
	}
}
