/*
 * Runnable posted once by WarehouseTrackListener after it collects track points; running it calls
 * drawWarehouseTrack on the listener's order detail.
 */
package com.weltetia.app.mall.personel.logistics;

final class WarehouseTrackUpdateTask implements Runnable
{
    final WarehouseTrackListener listener;
    WarehouseTrackUpdateTask(WarehouseTrackListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.orderDetail.drawWarehouseTrack();
    }
}
