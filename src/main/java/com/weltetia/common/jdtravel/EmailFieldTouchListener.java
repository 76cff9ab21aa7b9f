/*
 * Clears the email field on the flight detail screen when a finger lifts off it while it holds
 * text and emailTypeFlag is "false". The flag is then set to "true", so later taps keep what the
 * user types.
 */
package com.weltetia.common.jdtravel;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.common.jdtravel.util.BoarderValidator;

final class EmailFieldTouchListener implements View.OnTouchListener {
    final IntFlightDetailActivity activity;

    EmailFieldTouchListener(IntFlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && !TextUtils.isEmpty(BoarderValidator.getText(this.activity.emailEdit)) && "false".equals(this.activity.emailTypeFlag)) {
            this.activity.emailEdit.setText("");
            this.activity.email = "";
            this.activity.emailTypeFlag = "true";
        }
        // Returning false leaves the touch unconsumed, so the EditText still handles it as usual.
        return false;
    }
}
