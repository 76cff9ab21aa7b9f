package com.weltetia.app.mall.personel.logistics;

final class LogisticsRefreshTask implements Runnable
{
    final LogisticsOrderDetail orderDetail;

    LogisticsRefreshTask(LogisticsOrderDetail orderDetail)
    {
        this.orderDetail = orderDetail;
    }

    @Override
    public void run()
    {
        // Only sets refreshPending, so it can be posted as a Runnable.
        orderDetail.refreshPending = true;
    }
}
