/*
 * Posted by resetData, so the list redraws on the handler's looper after the data is rebuilt.
 */
package com.weltetia.common.jdtravel.adapter;

final class NotifyDataRunnable implements Runnable {

	final FilterAdapter adapter;

	NotifyDataRunnable(FilterAdapter listfilteradapter) {
		adapter = listfilteradapter;
	}

	@Override
	public final void run() {
		adapter.notifyDataSetChanged();
	}
}
