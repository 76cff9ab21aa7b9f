package com.weltetia.app.mall.personel.logistics;

final class CameraIdleRunnable implements Runnable {
    final LogisticsOrderDetail activity;

    CameraIdleRunnable(LogisticsOrderDetail logisticsOrderDetail) {
        this.activity = logisticsOrderDetail;
    }

    /**
     * cameraIdle is set again only if it is still false when this runs.
     */
    public final void run() {
        if (!this.activity.cameraIdle) {
            this.activity.cameraIdle = true;
        }
    }
}
