/*
 * Calls showVehicleBar when run, and is posted after each vehicle location response that arrives
 * while packetNear is true.
 */
package com.weltetia.app.mall.personel.logistics;

final class RefreshRouteRunnable implements Runnable {
    final VehicleLocationListener listener;

    RefreshRouteRunnable(VehicleLocationListener vehicleLocationListener) {
        this.listener = vehicleLocationListener;
    }

    public final void run() {
        this.listener.activity.showVehicleBar();
    }
}
