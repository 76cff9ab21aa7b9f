/*
 * Runnable that swaps a new flight list into a FlightListAdapter and then refreshes it.
 */
package com.weltetia.common.jdtravel.adapter;

import java.util.ArrayList;
import java.util.List;

final class DataUpdater implements Runnable {

	final FlightListAdapter adapter;
	final List list;

	DataUpdater(FlightListAdapter flightListAdapter, List newList) {
		adapter = flightListAdapter;
		list = newList;
	}

	public final void run() {
		adapter.flights = list;
		// flights shares the caller's list object, but filteredFlights gets its own copy of it.
		adapter.filteredFlights = new ArrayList();
		adapter.filteredFlights.addAll(list);
		adapter.notifyDataSetChanged();
	}
}
