package com.weltetia.app.mall.shopping;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The older JD card page's fields: the one that takes the focus gets the soft keyboard.
 */
class InputFocusListener implements View.OnFocusChangeListener {

    final JDCardBindActivity activity;

    InputFocusListener(JDCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
