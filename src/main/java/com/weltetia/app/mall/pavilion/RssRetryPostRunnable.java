/*
 * Runnable handed to the login helper; when run, it posts an RssReloadRunnable through the
 * activity two parent links up.
 */
package com.weltetia.app.mall.pavilion;

final class RssRetryPostRunnable implements Runnable {

	final RssRetryLoginRunnable parent;
	
	RssRetryPostRunnable(RssRetryLoginRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		parent.parent.activity.post(new RssReloadRunnable(this));
    }
}
