/*
 * Redraws the delivery track and then, if packetNear is set and a focusPoint exists, animates the
 * map to that point, passing -1 as the zoom.
 */
package com.weltetia.app.mall.personel.logistics;

final class RouteRedrawRunnable implements Runnable {
    final LogisticsOrderDetail activity;

    RouteRedrawRunnable(LogisticsOrderDetail logisticsOrderDetail) {
        this.activity = logisticsOrderDetail;
    }

    public final void run() {
        this.activity.drawDeliveryTrack();
        if (this.activity.packetNear && this.activity.focusPoint != null) {
            this.activity.animateToPoint(this.activity.focusPoint, -1.0f);
        }
    }
}
