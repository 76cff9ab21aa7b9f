/*
 * Starts a search with the field's text when Enter is pressed in the shop search box.
 */
package com.weltetia.common.sample.jshop;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

final class SearchKeyListener implements View.OnKeyListener {
    SearchKeyListener(JshopMainShopActivity a, AutoCompleteTextView sv) {
        activity = a;
        searchView = sv;
    }

    private final JshopMainShopActivity activity;
    private final AutoCompleteTextView searchView;

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch(keyCode) {
            case KeyEvent.KEYCODE_ENTER: {
                // Enter is consumed on both down and up, but the search starts only on
                // ACTION_DOWN, so one press searches once; other keys return false and reach the
                // field.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.startSearch(searchView.getText().toString(), false);
                }
                return true;
            }
        }
        return false;
    }
}
