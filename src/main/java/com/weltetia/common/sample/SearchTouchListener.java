/*
 * Touch handler that moves focus to the search input on any touch; returning false leaves the
 * event unconsumed, so the view's own touch handling still runs.
 */
package com.weltetia.common.sample;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener
{
    final JshopSearchListActivity activity;
    
    SearchTouchListener(final JshopSearchListActivity activity) {
        super();
        this.activity = activity;
    }
    
    public boolean onTouch(final View v, final MotionEvent event) {
        this.activity.searchInput.requestFocus();
        return false;
    }
}
