/*
 * Click handler that only dismisses the JDDialog it was built with, leaving the greeting activity
 * open so the user stays on the screen.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DialogCloseClickListener implements View.OnClickListener {
    final GiftShoppingGreetingActivity activity;
    final JDDialog dialog;

    DialogCloseClickListener(GiftShoppingGreetingActivity giftShoppingGreetingActivity, JDDialog dialog1) {
        activity = giftShoppingGreetingActivity;
        dialog = dialog1;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
