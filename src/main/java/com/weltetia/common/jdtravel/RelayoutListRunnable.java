/*
 * Forces the filter scroll view through a new layout and redraw: forceLayout marks it dirty,
 * requestLayout schedules the pass, and invalidate asks for a draw.
 */
package com.weltetia.common.jdtravel;

final class RelayoutListRunnable implements Runnable {
    final FlightListActivity listActivity;

    RelayoutListRunnable(FlightListActivity activity) {
        listActivity = activity;
    }

    @Override
    public final void run() {
        listActivity.filterScrollView.forceLayout();
        listActivity.filterScrollView.requestLayout();
        listActivity.filterScrollView.invalidate();
    }
}
