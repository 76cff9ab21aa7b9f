/*
 * Click handler that opens the payment selection on the NewFillOrderActivity reached through
 * PayMethodHolder and then records a click event.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class PayTypeClickListener implements View.OnClickListener {
    final NewFillOrderActivity.PayMethodHolder holder;

    PayTypeClickListener(NewFillOrderActivity.PayMethodHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.activity.openPaymentSelection();

        holder.activity.onClickEventWithPageId("Neworder_PayType", "SettleAccounts_OrderNew");
    }
}
