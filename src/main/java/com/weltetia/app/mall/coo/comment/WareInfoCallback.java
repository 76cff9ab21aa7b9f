/*
 * Receives ware info for EvaluateEditActivity and applies it. Except for status "2", it then sets
 * mType and pageSize and calls requestComment for the order and ware. Status "1" sets mType 2 and
 * pageSize 1. Any other value, including an empty or null status, sets mType 1 and pageSize 0. A
 * request error posts ShowErrorRunnable.
 */
package com.weltetia.app.mall.coo.comment;

import android.text.TextUtils;

import com.weltetia.app.mall.coo.comment.callback.DataCallback;
import com.weltetia.app.mall.coo.comment.entity.CommentWareInfo;

/**
 * Picks the page mode from voucherStatus. Only the "2" branch skips requestComment and shows the
 * voucher on the posted thread instead.
 */
final class WareInfoCallback implements DataCallback
{
    final EvaluateEditActivity activity;

    WareInfoCallback(EvaluateEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result)
    {
        CommentWareInfo info = (CommentWareInfo) result;
        // applyWareInfo runs on every success, before the status check, including status "2".
        activity.applyWareInfo(info);
        if (!TextUtils.isEmpty(info.voucherStatus))
        {
            if ("2".equals(info.voucherStatus))
            {
                activity.post(new RefreshVoucherRunnable(this));
            }
            else if ("1".equals(info.voucherStatus))
            {
                // mType and pageSize are set before requestComment, so they are in place when its
                // result is handled. AdjustOrderCallback calls loadCommentInfo only while pageSize
                // is 0.
                activity.mType = 2;
                activity.pageSize = 1;
                activity.requestComment(info.orderId, info.wareId);
            }
            else
            {
                activity.mType = 1;
                activity.pageSize = 0;
                activity.requestComment(info.orderId, info.wareId);
            }
        }
        else
        {
            // An empty or null status is treated the same as an unknown one.
            activity.mType = 1;
            activity.pageSize = 0;
            activity.requestComment(info.orderId, info.wareId);
        }
    }

    @Override
    public final void onError()
    {
        activity.post(new ShowErrorRunnable(this));
    }
}
