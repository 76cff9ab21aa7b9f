/*
 * Click handler that schedules a GreetingCursorToEndRunnable on the activity with a delay argument
 * of 100 instead of acting during the click.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;

final class GreetingDelayedClickListener implements View.OnClickListener {
    final GiftShoppingGreetingActivity activity;

    GreetingDelayedClickListener(GiftShoppingGreetingActivity giftShoppingGreetingActivity) {
        activity = giftShoppingGreetingActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.post(new GreetingCursorToEndRunnable(this), 100);
    }
}
