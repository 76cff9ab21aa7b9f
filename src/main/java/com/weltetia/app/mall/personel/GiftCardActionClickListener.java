package com.weltetia.app.mall.personel;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.personel.myGiftCardMvp.view.activity.MyGiftCardBindActivity;

/**
 * The card mode's title button: opens the page that binds a card.
 */
final class GiftCardActionClickListener implements View.OnClickListener {
    final MyCouponAndGiftCardActivity activity;

    GiftCardActionClickListener(MyCouponAndGiftCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MyGiftCardBindActivity.class));
    }
}
