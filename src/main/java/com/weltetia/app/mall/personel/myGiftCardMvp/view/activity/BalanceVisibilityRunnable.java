/*
 * Shows the bind activity's captureButton when the shared GiftCardBindState reports a successful
 * bind, and sets it to GONE otherwise. The singleton is read each time this runs.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.activity;

import android.view.View;

import com.weltetia.app.mall.personel.myGiftCardMvp.model.state.GiftCardBindState;

final class BalanceVisibilityRunnable implements Runnable {
    final MyGiftCardBindActivity activity;

    BalanceVisibilityRunnable(MyGiftCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (GiftCardBindState.getInstance().bindSucceeded) {
            this.activity.captureButton.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.captureButton.setVisibility(View.GONE);
    }
}
