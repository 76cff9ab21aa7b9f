/*
 * Back handler for the greeting screen: it asks for confirmation before leaving unless the screen
 * is in edit mode and nothing has changed, in which case it finishes at once.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;

final class GreetingBackClickListener implements View.OnClickListener {
    final GiftShoppingGreetingActivity activity;

    GreetingBackClickListener(GiftShoppingGreetingActivity giftShoppingGreetingActivity) {
        activity = giftShoppingGreetingActivity;
    }

    @Override
    public final void onClick(View view) {
        Log.d("GiftShoppingGreetingActivity", "isEdit = " + activity.isEdit + "  isChanged = " + activity.isChanged);
        // Outside edit mode the confirmation appears even when isChanged is false.
        if (!activity.isEdit) {
            activity.showCancelDialog(activity.getString(R.string.gift_cancle_edit), null, R.string.gift_give_up);
        } else {
            if (activity.isChanged) {
                activity.showCancelDialog(activity.getString(R.string.gift_cancle_edit), null, R.string.gift_give_up);
            } else {
                activity.finish();
                Log.d("GiftShoppingGreetingActivity", "finish!!");
            }
        }
    }
}
