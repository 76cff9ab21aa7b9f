/*
 * On each touch of the account field, reports the touched paramKey and refreshes or hides the
 * suggestion list from the current text.
 */
package com.weltetia.common.phonecharge.game;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

/**
 * 账号输入框点击事件监听
 */
final class AccountTouchListener implements View.OnTouchListener {
    private final GameCountEditLay editLay;

    AccountTouchListener(GameCountEditLay editLay) {
        this.editLay = editLay;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        editLay.countChangeListener.onEditTouched(editLay.paramKey);
        String inputStr = editLay.editText.getText().toString();
        if (TextUtils.isEmpty(inputStr)) {
            editLay.hideSuggestions();
        } else {
            editLay.filterSuggestions(inputStr);
        }
        // Returning false leaves the event unconsumed, so the EditText still handles focus and
        // cursor placement itself.
        return false;
    }

}
