/*
 * Consumes the first down event of the menu key and closes the flight list's filter popup if it is
 * open.
 */
package com.weltetia.common.jdtravel;

import android.view.KeyEvent;
import android.view.View;

final class MenuKeyListener implements View.OnKeyListener {
    final FlightListActivity listActivity;

    MenuKeyListener(FlightListActivity activity) {
        listActivity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Repeats and the key-up event return false and pass on, so a held key is acted on only
        // once.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (listActivity.filterPopup != null && listActivity.filterPopup.isShowing()) {
                listActivity.filterPopup.dismiss();
            }
            return true;
        }
        return false;
    }
}
