/*
 * Retry handler for a greeting save: it sends the greeting again through submitGreeting and then
 * dismisses the dialog, so the new request starts before the dialog closes.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DialogRetryClickListener implements View.OnClickListener {
    final GiftShoppingGreetingActivity activity;
    final JDDialog dialog;

    DialogRetryClickListener(GiftShoppingGreetingActivity giftShoppingGreetingActivity, JDDialog jdDialog) {
        activity = giftShoppingGreetingActivity;
        dialog = jdDialog;
    }

    @Override
    public final void onClick(View view) {
        activity.submitGreeting();
        dialog.dismiss();
    }
}
