/*
 * Handles a payment-result broadcast for NewFillOrderActivity. An errCode of 0 forwards to the
 * success page, and any other value asks the activity to refresh through postRefresh.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PaySuccessReceiver extends BroadcastReceiver {
    final NewFillOrderActivity activity;

    PaySuccessReceiver(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // An absent extra defaults to 10, so it leads to a refresh.
        int errCode = intent.getIntExtra("errCode", 10);
        if (errCode == 0) {
            activity.forwardSuccessPage();
        } else {
            activity.postRefresh();
        }
    }
}
