/*
 * Routes payment-flow events back into CompleteOrderActivity through its accessors. Retry, failure
 * and success share one accessor call, and failure makes a second call after it. A failure message
 * is kept as forwardUrl rather than shown, and cancelling navigates with code 1000.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.utils.pay.PayFlow;

final class PayStateCallback implements PayFlow
{
    final CompleteOrderActivity activity;


    PayStateCallback(CompleteOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailedWithMessage(String msg)
    {
        // The message overwrites any earlier forwardUrl.
        this.activity.forwardUrl = msg;
    }

    @Override
    public void start()
    {
        CompleteOrderActivity.access$7300(this.activity, this.activity.getResources().getString(R.string.jump_to_pay));
    }

    @Override
    public void onCancel()
    {
        ProductNavigator.navigate(this.activity, 1000);
    }

    @Override
    public void onRetry()
    {
        CompleteOrderActivity.access$8100(this.activity);
    }

    @Override
    public void failed()
    {
        CompleteOrderActivity.access$8100(this.activity);
        CompleteOrderActivity.access$8300(this.activity);
    }

    @Override
    public void succeed()
    {
        CompleteOrderActivity.access$8100(this.activity);
    }
}
