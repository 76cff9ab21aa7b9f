/*
 * Click handler for the finish-order control of CompleteOrderActivity: it records a click event
 * for the success page, then closes the activity.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class FinishOrderClickListener implements View.OnClickListener
{
    final CompleteOrderActivity activity;

    FinishOrderClickListener(CompleteOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onClickEventWithPageId("OrderFinish_FinishOrder", "Neworder_Success");
        activity.finish();
    }
}
