/*
 * Consumes the menu key on the flight search page, and closes the passenger popup if it is open.
 */
package com.weltetia.common.jdtravel;

import android.view.KeyEvent;
import android.view.View;

final class SearchKeyListener implements View.OnKeyListener {
    final FlightSearchActivity activity;

    SearchKeyListener(FlightSearchActivity flightSearchActivity) {
        this.activity = flightSearchActivity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // menu key pressed once: consume it and close the popup if shown
        if (keyCode != KeyEvent.KEYCODE_MENU || event.getRepeatCount() != 0 || event.getAction() != KeyEvent.ACTION_DOWN) {
            // Repeats, key releases and other keys return false, so normal handling goes on.
            return false;
        }
        if (this.activity.passengerPopup != null && this.activity.passengerPopup.isShowing()) {
            this.activity.passengerPopup.dismiss();
        }
        // The first menu press is consumed even when no popup is showing.
        return true;
    }
}
