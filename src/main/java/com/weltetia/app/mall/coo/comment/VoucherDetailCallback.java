/*
 * Receives the order voucher detail for EvaluateEditActivity and applies it in the callback
 * itself. It then posts VoucherDoneRunnable to rebuild the views. An error posts
 * VoucherErrorRunnable, which rebuilds them from whatever state the activity already holds.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.callback.DataCallback;
import com.weltetia.app.mall.coo.comment.entity.OrderVoucherDetail;

final class VoucherDetailCallback implements DataCallback
{
    final EvaluateEditActivity activity;
    VoucherDetailCallback(EvaluateEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result)
    {
        OrderVoucherDetail voucher = (OrderVoucherDetail) result;
        // applyVoucherDetail runs before the post, so initViews sees the new voucher data.
        activity.applyVoucherDetail(voucher);
        activity.post(new VoucherDoneRunnable(this));
    }

    @Override
    public final void onError()
    {
        activity.post(new VoucherErrorRunnable(this));
    }
}
