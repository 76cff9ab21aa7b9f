/*
 * Posted by FlightListResponseListener after a successful search, it rebuilds the list screen from
 * pendingParams. It loads the flights into resultAdapter and parses the filter options into the
 * shared FlightFilter. It then builds one FilterAdapter for each filter type from 1 to 4, each
 * bound to a list view, a selection callback and the shared filterSelectListener. Last, it resets
 * and applies the filters, returns to the first row and schedules the footer.
 */
package com.weltetia.common.jdtravel;

import android.os.Handler;

import com.weltetia.common.jdtravel.adapter.FilterAdapter;
import com.weltetia.common.jdtravel.flight.FilterParam;
import com.weltetia.common.jdtravel.flight.FlightFilter;
import com.weltetia.common.jdtravel.flight.FlightInfo;

final class SearchSuccessRunnable implements Runnable {
    final FlightListResponseListener responseListener;

    SearchSuccessRunnable(FlightListResponseListener listener) {
        responseListener = listener;
    }

    @Override
    public final void run() {
        FlightListActivity.setProgressVisible(responseListener.listActivity, true);
        // Passes false, where the error and no-result paths pass true.
        responseListener.listActivity.setLoadingState(false);
        // Without parsed data or a results adapter, nothing beyond the two calls above happens.
        if (responseListener.listActivity.pendingParams != null && responseListener.listActivity.resultAdapter != null) {
            responseListener.listActivity.resultAdapter.setFlightList(FlightInfo.parseList(responseListener.listActivity.pendingParams));
            // The list is refreshed here, before any filter is reset or applied further down.
            responseListener.listActivity.refreshList();
            // Options are parsed into the FlightFilter singleton, which filterState then points
            // to; all four adapters below share that one instance.
            FlightFilter.getInstance().parseFilters(responseListener.listActivity.pendingParams);
            responseListener.listActivity.filterStore = FilterParam.getInstance();
            responseListener.listActivity.filterState = FlightFilter.getInstance();
            // Pairings used here: type 1 with filterAirportList and DepArrFilterCallback, 2 with
            // filterAirlineList and TimeFilterCallback, 3 with filterDeptimeList and
            // AirlineFilterCallback, 4 with filterPlanestyleList and PlaneStyleFilterCallback.
            responseListener.listActivity.timeFilterAdapter = new FilterAdapter(responseListener.listActivity, responseListener.listActivity.filterState, 1);
            responseListener.listActivity.filterAirportList.setAdapter(responseListener.listActivity.timeFilterAdapter);
            // Each callback takes this runnable and reaches the activity through responseListener
            // to mark its tab.
            responseListener.listActivity.timeFilterAdapter.setSelectListener(new DepArrFilterCallback(this));
            // All four adapters report data changes to the same filterSelectListener, which posts
            // the reset button update.
            responseListener.listActivity.timeFilterAdapter.setDataListener(responseListener.listActivity.filterSelectListener);
            responseListener.listActivity.airportFilterAdapter = new FilterAdapter(responseListener.listActivity, responseListener.listActivity.filterState, 2);
            responseListener.listActivity.filterAirlineList.setAdapter(responseListener.listActivity.airportFilterAdapter);
            responseListener.listActivity.airportFilterAdapter.setSelectListener(new TimeFilterCallback(this));
            responseListener.listActivity.airportFilterAdapter.setDataListener(responseListener.listActivity.filterSelectListener);
            responseListener.listActivity.airlineFilterAdapter = new FilterAdapter(responseListener.listActivity, responseListener.listActivity.filterState, 3);
            responseListener.listActivity.filterDeptimeList.setAdapter(responseListener.listActivity.airlineFilterAdapter);
            responseListener.listActivity.airlineFilterAdapter.setSelectListener(new AirlineFilterCallback(this));
            responseListener.listActivity.airlineFilterAdapter.setDataListener(responseListener.listActivity.filterSelectListener);
            responseListener.listActivity.planeStyleFilterAdapter = new FilterAdapter(responseListener.listActivity, responseListener.listActivity.filterState, 4);
            responseListener.listActivity.filterPlanestyleList.setAdapter(responseListener.listActivity.planeStyleFilterAdapter);
            responseListener.listActivity.planeStyleFilterAdapter.setSelectListener(new PlaneStyleFilterCallback(this));
            responseListener.listActivity.planeStyleFilterAdapter.setDataListener(responseListener.listActivity.filterSelectListener);
            // A new result set starts from the adapters' initial "不限" choices: the rules are reset and
            // applied, as Reset and OK in the filter popup do, so the list filters by them.
            responseListener.listActivity.resetFilters();
            FlightListActivity.applyFilters(responseListener.listActivity);
            // Redraws the rows once the filters have been reset and applied.
            responseListener.listActivity.resultAdapter.notifyDataSetChanged();
            responseListener.listActivity.mList.setSelection(0);
            if (responseListener.listActivity.footerView != null) {
                // new Handler() binds to the current thread's Looper, and the footer is added one
                // second later; footerView is checked only here, not when the delayed runnable
                // runs.
                new Handler().postDelayed(new AddFooterRunnable(this), 1000L);
            }
        }
    }
}
