/*
 * Click handler that only dismisses its JDDialog; like DialogCloseClickListener it holds the
 * activity but leaves it open, so the user stays on the greeting screen.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DialogDismissClickListener implements View.OnClickListener {
    final GiftShoppingGreetingActivity activity;
    final JDDialog dialog;

    DialogDismissClickListener(GiftShoppingGreetingActivity giftShoppingGreetingActivity, JDDialog jdDialog) {
        activity = giftShoppingGreetingActivity;
        dialog = jdDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
