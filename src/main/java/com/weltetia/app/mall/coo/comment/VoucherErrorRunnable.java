/*
 * Posted when the voucher detail request fails. It still rebuilds the views, from the activity's
 * existing state.
 */
package com.weltetia.app.mall.coo.comment;

final class VoucherErrorRunnable implements Runnable
{
    final VoucherDetailCallback callback;

    VoucherErrorRunnable(VoucherDetailCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        callback.activity.initViews();
    }
}
