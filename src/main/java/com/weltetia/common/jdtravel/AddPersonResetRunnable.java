package com.weltetia.common.jdtravel;

/**
 * Unlocks the fill-order page's add-boarder button a second after a tap was refused.
 */
final class AddPersonResetRunnable implements Runnable {
    final FlightDetailActivity activity;

    AddPersonResetRunnable(FlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.addPersonLocked = false;
    }
}
