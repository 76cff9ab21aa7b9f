/*
 * Enables or disables the flight list's previous-day and next-day controls, each as a layout and
 * inner view pair, from two numbers given at construction.
 */
package com.weltetia.common.jdtravel;

final class UpdateButtonsStateRunnable implements Runnable {
    final FlightListActivity listActivity;
    final int pendingRequests;
    final int sortDirection;

    UpdateButtonsStateRunnable(FlightListActivity activity, int pendingRequests, int sortDirection) {
        listActivity = activity;
        this.pendingRequests = pendingRequests;
        this.sortDirection = sortDirection;
    }

    @Override
    public final void run() {
        // Any positive pendingRequests disables the previous-day pair; zero or a negative value
        // enables it.
        if (pendingRequests > 0) {
            listActivity.beforeDayLayout.setEnabled(false);
            listActivity.beforeDayView.setEnabled(false);
        } else {
            listActivity.beforeDayLayout.setEnabled(true);
            listActivity.beforeDayView.setEnabled(true);
        }
        // Only a negative sortDirection enables the next-day pair; zero keeps it disabled.
        if (sortDirection < 0) {
            listActivity.nextDayLayout.setEnabled(true);
            listActivity.nextDayView.setEnabled(true);
        } else {
            listActivity.nextDayLayout.setEnabled(false);
            listActivity.nextDayView.setEnabled(false);
        }
    }
}
