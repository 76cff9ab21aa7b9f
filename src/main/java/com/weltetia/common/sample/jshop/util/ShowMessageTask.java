/*
 * Runnable keeping a callback and a message; run passes the message unchanged to
 * DynamicListAdapter.access$6400 for owner.target, with flag false.
 */
package com.weltetia.common.sample.jshop.util;

final class ShowMessageTask
		implements Runnable {
	ShowMessageTask(RequestCallback requestcallback, String s) {
		owner = requestcallback;
		message = s;
	}

	@Override
	public final void run() {
		DynamicListAdapter.access$6400(owner.target, message, false);
	}

	final RequestCallback owner;
	final String message;
}
