/*
 * Runnable that sets the Tencent map of the listener's activity to zoom level 16 when run.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class ZoomMapRunnable implements Runnable {
    final MapLoadedListener parent;
    ZoomMapRunnable(MapLoadedListener mapLoadedListener) {
        parent = mapLoadedListener;
    }

    @Override
    public final void run() {
        parent.activity.tencentMap.setZoom(16);
    }
}
