/*
 * Runnable posted by CounterAdapter.updateData; it swaps in the new list reference and refreshes
 * the list on the handler's thread.
 */
package com.weltetia.common.jdtravel.adapter;

import java.util.List;

final class UpdateDataTask implements Runnable {
	final CounterAdapter adapter;
	final List list;

	UpdateDataTask(CounterAdapter counteradapter, List list1) {
		adapter = counteradapter;
		list = list1;
	}

	@Override
	public final void run() {
		adapter.mData = list;
		adapter.notifyDataSetChanged();
	}
}
