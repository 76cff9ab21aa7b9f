/*
 * Touch handler for the mobile number field that switches it from a prefilled value to user input.
 */
package com.weltetia.common.jdtravel;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.common.jdtravel.util.BoarderValidator;

final class MobileFieldTouchListener implements View.OnTouchListener {
    final IntFlightDetailActivity activity;

    MobileFieldTouchListener(IntFlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // On touch release, clear a prefilled mobile number so the user can type a new one
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && !TextUtils.isEmpty(BoarderValidator.getText(this.activity.phoneEdit)) && "false".equals(this.activity.mobileTypeFlag)) {
            this.activity.phoneEdit.setText("");
            this.activity.mobile = "";
            // Marks the number as typed, which is the flag value FormSubmitListener checks.
            this.activity.mobileTypeFlag = "true";
        }
        // Returning false leaves the event unconsumed, so the field still handles the touch
        // itself.
        return false;
    }
}
