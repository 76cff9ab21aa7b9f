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
        // access$8900 receives the adjust data before initUI runs; keep this order.
        EvaluateEditActivity.access$8900(callback.activity, adjust);
        EvaluateEditActivity.initUI(callback.activity);
    }
}
