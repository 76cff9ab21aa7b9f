/*
 * Background loop that repeats a location lookup every thirty minutes until
 * LocManager.needStopLocationTask is set. Each pass that finds canRunService true calls
 * queryInfoByLocation with a fresh LocationResultHandler.
 */
package com.weltetia.common.lbs;

import com.weltetia.corelib.utils.Log;

final class LocationThread extends Thread {

    final LocManager locManager;

    LocationThread(LocManager manager) {
        this.locManager = manager;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        setName("LocManager");
        int i = 0;
        while (true) {
            if (Log.D) {
                Log.d("LocManager", " canRunService -->> flag " + this.locManager.canRunService);
            }
            // The stop flag is checked once per pass, so setting it takes effect only after the
            // current sleep ends or the thread is interrupted.
            if (LocManager.needStopLocationTask) {
                return;
            }
            if (this.locManager.canRunService) {
                if (Log.D) {
                    // The counter advances only when debug logging is on and exists only for log
                    // output.
                    i++;
                    Log.d("LocManager", " startLocationService -->> location count: " + i);
                }
                this.locManager.queryInfoByLocation(new LocationResultHandler(this));
            }
            try {
                if (Log.D) {
                    Log.d("LocManager", " startLocationService -->> location count: " + i + "等待下次定位 sleep");
                }
                // 1800000 ms is 30 minutes; an interrupt only cuts the wait short, and the loop
                // then continues.
                Thread.sleep(1800000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
