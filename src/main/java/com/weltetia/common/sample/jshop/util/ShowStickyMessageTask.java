/*
 * Runnable passing its message to DynamicListAdapter.access$6400 for owner.target with flag true,
 * unlike the sibling message tasks, which pass false.
 */
package com.weltetia.common.sample.jshop.util;

final class ShowStickyMessageTask
		implements Runnable {
	ShowStickyMessageTask(
			RequestCallback requestcallback, String s
	) {
		owner = requestcallback;
		message = s;
	}

	@Override
	public final void run() {
		DynamicListAdapter.access$6400(owner.target, message, true);
	}

	final RequestCallback owner;
	final String message;
}
