package com.weltetia.app.mall.personel.logistics;

final class CameraIdleRunnable implements Runnable {
    final LogisticsOrderDetail activity;

    CameraIdleRunnable(LogisticsOrderDetail logisticsOrderDetail) {
        this.activity = logisticsOrderDetail;
    }

    /**
     * setMapMoving(true) is called only if cameraIdle is still false when this runs.
     */
    public final void run() {
        if (!this.activity.cameraIdle) {
            this.activity.setMapMoving(true);
        }
    }
}
