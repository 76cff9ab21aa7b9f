/*
 * Confirm handler for a dialog on GiftShoppingGreetingActivity: it runs an optional extra
 * listener, then closes the activity and dismisses the dialog.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DialogConfirmFinishClickListener implements View.OnClickListener {
    final GiftShoppingGreetingActivity activity;
    final View.OnClickListener listener;
    final JDDialog dialog;

    DialogConfirmFinishClickListener(GiftShoppingGreetingActivity giftShoppingGreetingActivity, View.OnClickListener inmChangeSaveStateListener, JDDialog jdDialog) {
        activity = giftShoppingGreetingActivity;
        listener = inmChangeSaveStateListener;
        dialog = jdDialog;
    }

    @Override
    public final void onClick(View view) {
        // A null listener is allowed; the extra action is skipped and the screen still closes.
        if (listener != null) {
            listener.onClick(view);
        }

        // The extra listener runs first, so it acts while the activity is still open.
        activity.finish();
        dialog.dismiss();
    }
}
