/*
 * Watches the greeting text to drive a remaining-character counter and to mark the screen as
 * changed.
 */
package com.weltetia.app.mall.shoppinggift;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

final class GreetingTextWatcher implements TextWatcher {

    final GiftShoppingGreetingActivity activity;

    GreetingTextWatcher(GiftShoppingGreetingActivity giftShoppingGreetingActivity) {
        activity = giftShoppingGreetingActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("GiftShoppingGreetingActivity", " i = " + start + "  i2 = " + before + "  i3 = " + count);
        Log.d("GiftShoppingGreetingActivity", "charSequence = " + s.length());
        // From 110 characters on, the counter shows 120 minus the length: 115 characters display
        // "5", and 125 would display "-5", since nothing here limits input.
        if (s.length() >= 110) {
            int k = 120 - s.length();
            Log.d("GiftShoppingGreetingActivity", "k = " + k);
            activity.inputNumTv.setText(String.valueOf(k));

            // Only at a screen width of exactly 480 are the counter views shown or hidden; at
            // other widths just their text changes.
            if (DPIUtil.getWidth() == 480) {
                activity.bottomTv.setVisibility(View.VISIBLE);
                activity.inputNumTv.setVisibility(View.VISIBLE);
            }
        } else {
            activity.inputNumTv.setText("");

            if (DPIUtil.getWidth() == 480) {
                activity.bottomTv.setVisibility(View.GONE);
                activity.inputNumTv.setVisibility(View.GONE);
            }
        }

        Log.d("GiftShoppingGreetingActivity", "onTextChanged = true");
        // Set on every change, including text set from code, which makes the back button ask for
        // confirmation in edit mode.
        activity.isChanged = true;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Log.d("GiftShoppingGreetingActivity", "afterTextChanged = true");
    }
}
