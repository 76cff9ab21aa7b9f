/*
 * Posted through the activity's handler after a failed location lookup to remove the location
 * prompt view.
 */
package com.weltetia.app.mall.personel.more.view.activity;

class LocationFailRunnable implements Runnable {

    final LocationResultCallback parent;

    LocationFailRunnable(LocationResultCallback callback) {
        this.parent = callback;
    }

    @Override
    public void run() {
        parent.activity.clearLocationView();
    }
}
