/*
 * Runnable posted by CourierLocationListener while packetNear is set; running it calls showPsyBar
 * on the listener's order detail.
 */
package com.weltetia.app.mall.personel.logistics;

final class CourierMarkerRefreshTask implements Runnable
{
    final CourierLocationListener listener;
    CourierMarkerRefreshTask(CourierLocationListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.orderDetail.showPsyBar();
    }
}
