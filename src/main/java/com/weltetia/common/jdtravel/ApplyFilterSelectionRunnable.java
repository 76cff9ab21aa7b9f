/*
 * Re-sorts the flight results by whichever sort tab is selected, using the order kept in
 * FlightFilterSort, then refreshes the sort labels.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.util.FlightFilterSort;

final class ApplyFilterSelectionRunnable implements Runnable {
    final FlightListActivity listActivity;

    ApplyFilterSelectionRunnable(FlightListActivity activity) {
        listActivity = activity;
    }

    @Override
    public final void run() {
        if (listActivity.sortPriceLayout.isSelected()) {
            listActivity.resultAdapter.sortByPrice(FlightFilterSort.getPriceOrder());
        }
        // The two checks are independent, so with both tabs selected the time sort runs last and
        // sets the final order.
        if (listActivity.sortFlyLayout.isSelected()) {
            listActivity.resultAdapter.sortByTime(FlightFilterSort.getTimeOrder());
        }
        listActivity.refreshSortLabels();
    }
}
