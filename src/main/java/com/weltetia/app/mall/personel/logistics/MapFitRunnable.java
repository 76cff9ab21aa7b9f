/*
 * Runnable that recomputes the map center. When packetNear is set, it animates to the customer
 * point if customerNear is also set and that point exists, and otherwise to focusPoint if it is
 * present.
 */
package com.weltetia.app.mall.personel.logistics;

final class MapFitRunnable implements Runnable
{
    final LogisticsOrderDetail orderDetail;
    MapFitRunnable(LogisticsOrderDetail orderDetail)
    {
        this.orderDetail = orderDetail;
    }

    @Override
    public void run()
    {
        orderDetail.computeMapCenter();
        if (orderDetail.packetNear)
        {
            if (orderDetail.customerNear && orderDetail.customerPoint != null)
            {
                orderDetail.animateToPoint(orderDetail.customerPoint, -1);
            }
            else if (orderDetail.focusPoint != null)
            {
                orderDetail.animateToPoint(orderDetail.focusPoint, -1);
            }
        }
    }
}
