/*
 * Runnable that runs FlightFilterSort.filterFlights over the adapter's filteredFlights, puts the
 * result into a fresh flights list, toggles the activity's empty state and refreshes.
 */
package com.weltetia.common.jdtravel.adapter;

import com.weltetia.common.jdtravel.FlightListActivity;
import com.weltetia.common.jdtravel.util.FlightFilterSort;

import java.util.ArrayList;
import java.util.List;

final class EmptyStateUpdater implements Runnable {

	final FlightListAdapter adapter;

	EmptyStateUpdater(FlightListAdapter flightListAdapter) {
		adapter = flightListAdapter;
	}

	public final void run() {
		List list = FlightFilterSort.filterFlights(adapter.filteredFlights);
		// flights is replaced before the check, so a null or empty result leaves the adapter with
		// nothing to show.
		adapter.flights = new ArrayList();
		if (list == null || list.isEmpty()) {
			((FlightListActivity) adapter.mContext).setEmptyState(true);
		} else {
			((FlightListActivity) adapter.mContext).setEmptyState(false);
			adapter.flights.addAll(list);
		}
		adapter.notifyDataSetChanged();
	}
}
