/*
 * Runs CityActivity.saveCities for the activity's current international flag;
 * CityDataResponseListener starts it on its own thread.
 */
package com.weltetia.common.jdtravel.citylist;

final class LoadViewDataRunnable implements Runnable {
    final CityDataResponseListener parent;

    LoadViewDataRunnable(CityDataResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.saveCities(parent.activity.isInternational);
    }
}
