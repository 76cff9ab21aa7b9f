/*
 * Runnable that re-enables the owning RequestCallback's view, doing nothing when that view is
 * null.
 */
package com.weltetia.common.sample.jshop.util;

final class EnableViewTask
		implements Runnable {
	EnableViewTask(RequestCallback requestcallback) {
		owner = requestcallback;
	}

	@Override
	public final void run() {
		if (owner.view != null) {
			owner.view.setEnabled(true);
		}
	}

	final RequestCallback owner;
}
