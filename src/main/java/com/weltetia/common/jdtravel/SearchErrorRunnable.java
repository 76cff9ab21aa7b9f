/*
 * Runs after a failed flight search request. It calls setProgressVisible and setLoadingState with
 * true, gives the results adapter an empty list and refreshes the list.
 */
package com.weltetia.common.jdtravel;

import java.util.ArrayList;

final class SearchErrorRunnable implements Runnable {
    final FlightListResponseListener responseListener;

    SearchErrorRunnable(FlightListResponseListener listener) {
        responseListener = listener;
    }

    @Override
    public final void run() {
        FlightListActivity.setProgressVisible(responseListener.listActivity, true);
        responseListener.listActivity.setLoadingState(true);
        // The adapter may not exist yet; then only the refresh runs.
        if (responseListener.listActivity.resultAdapter != null) {
            responseListener.listActivity.resultAdapter.setFlightList(new ArrayList<>());
        }
        responseListener.listActivity.refreshList();
    }
}
