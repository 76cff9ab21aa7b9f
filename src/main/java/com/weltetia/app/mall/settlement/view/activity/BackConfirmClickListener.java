/*
 * Click handler for the confirm button of the leave-page dialog. It finishes the order activity,
 * records the back-confirm click event with the page tracking parameter, and then dismisses the
 * dialog.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class BackConfirmClickListener implements View.OnClickListener {

    final NewFillOrderActivity activity;
    final JDDialog dialog;

    BackConfirmClickListener(NewFillOrderActivity act, JDDialog d) {
        activity = act;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        // finish() only schedules teardown, so the activity can still be used for the tracking
        // call that follows.
        activity.finish();
        activity.onClickEventWithPageId("Neworder_BackYes",
                "",
                activity.getPageTrackParam(),
                "SettleAccounts_OrderNew");
        dialog.dismiss();
    }
}
