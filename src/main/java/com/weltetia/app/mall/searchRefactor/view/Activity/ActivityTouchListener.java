/*
 * Dismisses the soft keyboard on each touch of the view it is attached to, without consuming the
 * touch event.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;

/**
 * hides the soft keyboard when the list view is touched
 */
final class ActivityTouchListener implements View.OnTouchListener {
    final SearchActivity activity;
    ActivityTouchListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        SearchViewHelper.hideKeyboard(v);
        // Returning false leaves the event unconsumed, so the touched view still scrolls and
        // handles taps as usual.
        return false;
    }
}
