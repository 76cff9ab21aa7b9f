/*
 * Runnable posted once by DeliveryTrackListener after it collects track points; running it calls
 * drawDeliveryTrack on the listener's order detail.
 */
package com.weltetia.app.mall.personel.logistics;

final class DeliveryTrackUpdateTask implements Runnable
{
    final DeliveryTrackListener listener;
    DeliveryTrackUpdateTask(DeliveryTrackListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.orderDetail.drawDeliveryTrack();
    }
}
