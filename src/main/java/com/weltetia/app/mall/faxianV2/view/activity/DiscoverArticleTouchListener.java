/*
 * Touch listener that blocks touches on the view it is set on, so the view takes every event
 * itself.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.MotionEvent;
import android.view.View;

class DiscoverArticleTouchListener implements View.OnTouchListener {
    final DiscoverArticleActivity activity;

    DiscoverArticleTouchListener(final DiscoverArticleActivity activity) {
        this.activity = activity;
    }

    // Consumes every touch event on the view.
    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        // Returning true also skips the view's own onTouchEvent, so a click listener on that same
        // view will not fire.
        return true;
    }
}
