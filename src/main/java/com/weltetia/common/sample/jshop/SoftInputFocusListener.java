/*
 * Shows the soft keyboard for a view when it gains focus and hides it when focus is lost, using
 * the search activity's InputMethodManager.
 */
package com.weltetia.common.sample.jshop;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SoftInputFocusListener implements View.OnFocusChangeListener {
    final JshopSearchActivity activity;

    SoftInputFocusListener(JshopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            imm.showSoftInput(view, 0);
        } else {
            // hideSoftInputFromWindow takes a window token rather than a view, so the token is
            // read from the view losing focus.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
