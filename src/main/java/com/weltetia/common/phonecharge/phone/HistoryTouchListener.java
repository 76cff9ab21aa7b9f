/*
 * Makes touching the contact-name line under the number act like tapping the number field, which
 * opens the history.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸号码下方的联系人名称时，与点击号码输入框相同：展开历史号码
 */
final class HistoryTouchListener implements View.OnTouchListener {
    final PhoneFlowChargeFragment fragment;

    HistoryTouchListener(PhoneFlowChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger-up event counts, so one touch triggers the history once, not on both
        // down and up.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.phoneNumberEdit.requestFocus();
            fragment.onPhoneInputClicked();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
