/*
 * Recounts how many of the four JD card fields hold text after each edit to any watched field, and
 * stores the count on the activity.
 */
package com.weltetia.app.mall.shopping;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Counts the older JD card page's filled fields (number, password, pin, key) after each edit.
 */
class InputTextWatcher implements TextWatcher {

    final JDCardBindActivity activity;

    InputTextWatcher(JDCardBindActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the finished text matters, so this callback and onTextChanged do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int filled = 0;
        // All four fields are checked each time, not just the one edited, so the count stays right
        // when a field is cleared. With number and pin filled the count is 2; clearing the pin
        // drops it to 1.
        for (EditText edit : new EditText[] {activity.cardNumberEdit, activity.passwordEdit, activity.pinEdit, activity.keyEdit}) {
            if (!TextUtils.isEmpty(edit.getText())) {
                filled++;
            }
        }
        activity.filledFieldCount = filled;
    }
}
