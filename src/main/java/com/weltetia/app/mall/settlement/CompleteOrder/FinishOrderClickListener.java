/*
 * Click handler for the finish-order button: it logs the click with the Neworder_Success page id,
 * then closes the activity.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

import android.view.View;

class FinishOrderClickListener implements View.OnClickListener {
    final CompleteOrderActivity activity;

    FinishOrderClickListener(CompleteOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClickEventWithPageId("OrderFinish_FinishOrder","Neworder_Success");
        activity.finish();
    }
}
