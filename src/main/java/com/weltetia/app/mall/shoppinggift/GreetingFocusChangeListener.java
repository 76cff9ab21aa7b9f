/*
 * Focus handler for the greeting text field.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;

final class GreetingFocusChangeListener implements View.OnFocusChangeListener {
    final GiftShoppingGreetingActivity activity;

    GreetingFocusChangeListener(GiftShoppingGreetingActivity giftShoppingGreetingActivity) {
        activity = giftShoppingGreetingActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean b) {
        activity.contentEdit.getText().length();
        // The cursor goes to the end of the text on every focus change, whether focus is gained or
        // lost, since the boolean is not checked.
        activity.contentEdit.setSelection(activity.contentEdit.getText().length());
    }
}
