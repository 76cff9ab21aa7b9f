/*
 * Posted by WareInfoCallback for voucher status "2". It only rebuilds EvaluateEditActivity's views
 * and makes no comment request.
 */
package com.weltetia.app.mall.coo.comment;

final class RefreshVoucherRunnable implements Runnable
{
    final WareInfoCallback callback;

    RefreshVoucherRunnable(WareInfoCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        callback.activity.initViews();
    }
}
