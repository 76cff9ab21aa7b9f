/*
 * Posted when the map flag is on; it initialises the map views and then calls loadOrders, in that
 * order.
 */
package com.weltetia.app.mall.personel.logistics;

final class GisRefreshRunnable implements Runnable {
    final GisRequestListener parent;

    GisRefreshRunnable(GisRequestListener gisRequestListener) {
        this.parent = gisRequestListener;
    }

    @Override
    public final void run() {
        this.parent.orderDetail.initMapViews();
        this.parent.orderDetail.loadOrders();
    }
}
