package com.weltetia.common.sample.jshop;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves focus to the search field on every touch of the view it is attached to.
 */
final class TouchFocusListener implements View.OnTouchListener {
    final JshopSearchActivity activity;

    TouchFocusListener(JshopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.searchInput.requestFocus();
        // Returning false leaves the touch unconsumed, so the touched view still handles the event
        // normally.
        return false;
    }
}
