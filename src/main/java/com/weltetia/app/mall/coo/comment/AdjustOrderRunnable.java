/*
 * Runs on the activity's posted thread after a true adjust flag, pushing the AdJustOrder data into
 * EvaluateEditActivity and then rebuilding its views.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.entity.AdJustOrder;

final class AdjustOrderRunnable implements Runnable
{
    final AdjustOrderCallback callback;
    final AdJustOrder adjust;

    AdjustOrderRunnable(AdjustOrderCallback callback, AdJustOrder adjust)
    {
        this.callback = callback;
        this.adjust = adjust;
    }

    @Override
    public final void run()
    {
        // applyOrderConfig receives the adjust data before initViews runs; keep this order.
        callback.activity.applyOrderConfig(adjust);
        callback.activity.initViews();
    }
}
