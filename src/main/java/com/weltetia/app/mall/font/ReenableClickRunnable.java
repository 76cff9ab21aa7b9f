/*
 * Runnable that makes the host listener's button clickable again when run.
 */
package com.weltetia.app.mall.font;

final class ReenableClickRunnable implements Runnable {
	final DelayedClickListener host;
	
	ReenableClickRunnable(DelayedClickListener host) {
		this.host = host;
	}
	
	@Override
	public final void run() {
		host.button.setClickable(true);
	}
}
