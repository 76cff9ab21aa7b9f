/*
 * Makes the tapped view focusable, also in touch mode, gives it focus and asks the activity's
 * input method service to show the soft keyboard for it.
 */
package com.weltetia.common.sample;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The search box takes focus and opens the keyboard only when tapped.
 */
final class SearchInputClickListener implements View.OnClickListener {
    final JshopSearchListActivity activity;

    SearchInputClickListener(JshopSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        // Focus must come before showSoftInput, which acts on the view holding input focus; flag 0
        // requests no special show mode.
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }
}
