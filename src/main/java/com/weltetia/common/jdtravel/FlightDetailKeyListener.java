/*
 * Key listener for IntFlightDetailActivity that reacts only to the first down event of the Menu
 * key, closing the price popup if it is showing.
 */
package com.weltetia.common.jdtravel;

import android.view.KeyEvent;
import android.view.View;

final class FlightDetailKeyListener implements View.OnKeyListener {
    final IntFlightDetailActivity activity;

    FlightDetailKeyListener(IntFlightDetailActivity intFlightDetailActivity) {
        this.activity = intFlightDetailActivity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Menu key pressed once: close the price popup and consume the event
        if (keyCode != KeyEvent.KEYCODE_MENU || event.getRepeatCount() != 0 || event.getAction() != KeyEvent.ACTION_DOWN) {
            // Other keys, key-up events and auto-repeats return false and fall through to default
            // handling.
            return false;
        }
        if (this.activity.pricePopup != null && this.activity.pricePopup.isShowing()) {
            this.activity.pricePopup.dismiss();
        }
        // Returns true even when no popup was open, so that Menu press is always consumed here.
        return true;
    }
}
