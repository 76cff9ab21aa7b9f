/*
 * Handles the countdown dialog's right button. It records the click as
 * Neworder_SaleCountdownBackYes, dismisses the owner's dialog and finishes the activity passed in
 * as context.
 */
package com.weltetia.app.mall.settlement.view.prompt;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class CountdownBackYesListener implements View.OnClickListener {
    private final OrderCountdownDialog owner;
    private final Context context;

    CountdownBackYesListener(OrderCountdownDialog owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(owner.mContext, "Neworder_SaleCountdownBackYes", owner.mContext.getClass().getSimpleName() + "", "SettleAccounts_OrderNew");

        // Dismissing before the cast means the dialog closes even if the cast fails. A context
        // that is not an Activity throws ClassCastException, which is only printed.
        try {
            owner.dialog.dismiss();
            ((Activity)context).finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
