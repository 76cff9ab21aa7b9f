/*
 * Timer task that, when it fires, stops location updates through the LocManager singleton and, if
 * no result has reached the location listener yet, runs the product-info query with -1.0 for both
 * coordinates.
 */
package com.weltetia.common.lbs;

import android.content.Context;

import com.weltetia.corelib.utils.Log;

import java.util.TimerTask;

final class GpsTimeoutTask extends TimerTask {

    final LocManager locManager;

    GpsTimeoutTask(LocManager manager) {
        this.locManager = manager;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        if (Log.D) {
            Log.d("LocManager", " startLocationService -->> gps auto off  ");
        }
        LocManager.getInstance().removeUpdateLocation();
        // isCallback is set once a result has been passed to the listener, so the fallback query
        // runs only when nothing was delivered.
        if (!this.locManager.isCallback) {
            Context context = this.locManager.mContext;
            this.locManager.productInfoUtil.queryProductInfo(context, -1.0d, -1.0d);
        }
    }
}
