/*
 * Sets the activity's map zoom to 16, reaching the activity through the load listener that posted
 * it.
 */
package com.weltetia.app.mall.settlement.view.activity;

class MapZoomRunnable implements Runnable {

    final MapLoadedListener listener;

    MapZoomRunnable(MapLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.tencentMap.setZoom(16);
    }
}
