/*
 * Handles the countdown dialog's left button. It dismisses the owner's dialog, which also stops
 * the countdown through CountdownDismissListener, and then records the click as
 * Neworder_SaleCountdownBackNo, leaving the activity open.
 */
package com.weltetia.app.mall.settlement.view.prompt;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class CountdownBackNoListener implements View.OnClickListener {
    private final OrderCountdownDialog owner;

    CountdownBackNoListener(OrderCountdownDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        JDMtaUtils.onClickWithPageId(owner.mContext, "Neworder_SaleCountdownBackNo", owner.mContext.getClass().getSimpleName() + "", "SettleAccounts_OrderNew");
    }
}
