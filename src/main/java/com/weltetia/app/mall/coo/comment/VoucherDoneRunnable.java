/*
 * Posted after voucher detail has been applied; it rebuilds EvaluateEditActivity's views with that
 * data.
 */
package com.weltetia.app.mall.coo.comment;

final class VoucherDoneRunnable implements Runnable
{
    final VoucherDetailCallback callback;

    VoucherDoneRunnable(VoucherDetailCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        callback.activity.initViews();
    }
}
