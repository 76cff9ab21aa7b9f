/*
 * Dismisses the FlightDetailPopup when a touch ends or is cancelled on the view it watches, and
 * returns false so the touch is never consumed.
 */
package com.weltetia.common.jdtravel.ui;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener {
    final FlightDetailPopup popup;

    PopupTouchListener(FlightDetailPopup p) {
        popup = p;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                popup.dismiss();
                return false;
        }
        return false;
    }
}
