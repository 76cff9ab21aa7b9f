/*
 * Handles the result of an order-adjust request for EvaluateEditActivity. A true flag either calls
 * loadCommentInfo directly or posts an AdjustOrderRunnable that applies the data and rebuilds the
 * views. Any other flag shows adjustMessage in an alert, and a request error posts
 * ShowAdjustErrorRunnable.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.callback.DataCallback;
import com.weltetia.app.mall.coo.comment.entity.AdJustOrder;
import com.weltetia.app.mall.coo.comment.navigation.EvaluateApi;

final class AdjustOrderCallback implements DataCallback
{
    final EvaluateEditActivity activity;
    final String orderId;

    AdjustOrderCallback(EvaluateEditActivity activity, String orderId)
    {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public final void onSuccess(Object result)
    {
        AdJustOrder adjust = (AdJustOrder) result;
        // The literal is compared against flag, so a null flag or any text other than "true" takes
        // the alert branch.
        if ("true".equals(adjust.flag))
        {
            // loadCommentInfo runs only when tradeCommentBoolean is set and pageSize is 0. With
            // pageSize 1, the posted path runs even when tradeCommentBoolean is set.
            if (adjust.tradeCommentBoolean && activity.pageSize == 0)
            {
                activity.loadCommentInfo(orderId);
            }
            else
            {
                activity.post(new AdjustOrderRunnable(this, adjust));
            }
        }
        else
        {
            EvaluateApi.showAlert(activity, adjust.adjustMessage);
        }
    }

    @Override
    public final void onError()
    {
        activity.post(new ShowAdjustErrorRunnable(this));
    }
}
