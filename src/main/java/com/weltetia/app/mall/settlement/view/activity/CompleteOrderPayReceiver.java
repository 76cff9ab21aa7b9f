/*
 * Receives a payment-result broadcast for a CompleteOrderActivity. An errCode extra of 0 forwards
 * to its success page, and any other value goes to ProductNavigator.onPayFailed.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weltetia.app.mall.settlement.CompleteOrder.CompleteOrderActivity;
import com.weltetia.app.mall.utils.ProductNavigator;

final class CompleteOrderPayReceiver extends BroadcastReceiver {
    final CompleteOrderActivity activity;

    CompleteOrderPayReceiver(CompleteOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing extra defaults to 10, which takes the failure branch.
        int errCode = intent.getIntExtra("errCode", 10);
        if (errCode == 0) {
            activity.forwardSuccessPage();
        } else {
            ProductNavigator.onPayFailed(activity);
        }
    }
}
