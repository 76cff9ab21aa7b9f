/*
 * Enables the filter popup's reset button, with its active background, when any adapter's current
 * choices lack the "不限" entry. Otherwise it disables the button and gives it the disabled
 * background. It reads all four filter adapters, so it needs SearchSuccessRunnable to have created
 * them first.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.app.mall.R;

final class UpdateResetButtonRunnable implements Runnable {
    final FilterChangeListener filterListener;

    UpdateResetButtonRunnable(FilterChangeListener listener) {
        filterListener = listener;
    }

    @Override
    public final void run() {
        boolean hasFilters = false;
        // timeFilterAdapter is checked twice, through getAirportNames(2) and getAirportNames(1);
        // airportFilterAdapter is read by names and the last two adapters by values.
        if (!filterListener.listActivity.timeFilterAdapter.getAirportNames(2).contains("不限")) {
            hasFilters = true;
        }
        if (!filterListener.listActivity.timeFilterAdapter.getAirportNames(1).contains("不限")) {
            hasFilters = true;
        }
        if (!filterListener.listActivity.airportFilterAdapter.getSelectedNames().contains("不限")) {
            hasFilters = true;
        }
        if (!filterListener.listActivity.airlineFilterAdapter.getSelectedValues().contains("不限")) {
            hasFilters = true;
        }
        if (!filterListener.listActivity.planeStyleFilterAdapter.getSelectedValues().contains("不限")) {
            hasFilters = true;
        }
        // With only a plane style chosen, the last check alone sets hasFilters, and the button is
        // enabled.
        if (hasFilters) {
            filterListener.listActivity.filterResetButton.setEnabled(true);
            filterListener.listActivity.filterResetButton.setBackgroundResource(R.drawable.flight_filter_reset_selector);
        } else {
            filterListener.listActivity.filterResetButton.setEnabled(false);
            filterListener.listActivity.filterResetButton.setBackgroundResource(R.drawable.flight_filter_butn_disable);
        }
    }
}
