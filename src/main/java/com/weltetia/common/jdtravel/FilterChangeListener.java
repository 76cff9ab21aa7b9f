/*
 * When a filter adapter reports changed data, posts an UpdateResetButtonRunnable through the list
 * activity, so the reset button's state is worked out again on a later pass.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.adapter.FilterAdapter;

final class FilterChangeListener implements FilterAdapter.OnDataChangedListener {
    final FlightListActivity listActivity;

    FilterChangeListener(FlightListActivity activity) {
        listActivity = activity;
    }

    @Override
    public final void onDataChanged() {
        listActivity.post(new UpdateResetButtonRunnable(this));
    }
}
