/*
 * Keeps the search box's clear button and the soft keyboard in step with the box's focus. On
 * gaining focus, the clear button shows only if the box already holds text. On losing focus, the
 * button hides and the keyboard is closed.
 */
package com.weltetia.common.sample;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import com.weltetia.corelib.utils.Log;

class SearchFocusListener implements View.OnFocusChangeListener
{
    final JshopSearchListActivity activity;
    
    SearchFocusListener(final JshopSearchListActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onFocusChange(final View v, final boolean hasFocus) {
        final InputMethodManager imm = (InputMethodManager)this.activity.getSystemService("input_method");
        // The listener must be attached to an AutoCompleteTextView, since v is cast to one.
        final Editable text = ((AutoCompleteTextView)v).getText();
        if (hasFocus) {
            if (TextUtils.isEmpty(text)) {
                // setVisibility(8) is View.GONE and setVisibility(0) is View.VISIBLE.
                this.activity.cleanButton.setVisibility(8);
            }
            else {
                this.activity.cleanButton.setVisibility(0);
            }
        }
        else {
            this.activity.cleanButton.setVisibility(8);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // Each focus change is logged when error-level logging is on.
        if (Log.E) {
            Log.e("JshopSearchListActivity", new StringBuilder().append("auto edit focus").append(hasFocus).toString());
        }
    }
}
