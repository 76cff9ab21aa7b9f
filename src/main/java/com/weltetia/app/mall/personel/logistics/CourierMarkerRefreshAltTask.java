/*
 * Runnable posted once by CourierLocationListener when the map exists and vehicleTrackLoaded is
 * unset; running it calls showPsyBar.
 */
package com.weltetia.app.mall.personel.logistics;

final class CourierMarkerRefreshAltTask implements Runnable
{
    final CourierLocationListener listener;
    CourierMarkerRefreshAltTask(CourierLocationListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.orderDetail.showPsyBar();
    }
}
