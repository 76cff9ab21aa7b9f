/*
 * Calls the activity's showVehicleBar when run, and is posted after the first vehicle location
 * response that finds the map created.
 */
package com.weltetia.app.mall.personel.logistics;

final class RefreshMarkerRunnable implements Runnable {
    final VehicleLocationListener listener;

    RefreshMarkerRunnable(VehicleLocationListener vehicleLocationListener) {
        this.listener = vehicleLocationListener;
    }

    public final void run() {
        this.listener.activity.showVehicleBar();
    }
}
