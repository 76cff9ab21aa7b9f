/*
 * Touch listener that consumes move events so the view does not act on drags, and returns false
 * for every other action so taps pass through as usual.
 */
package com.weltetia.common.sample.jshop;

import android.view.MotionEvent;
import android.view.View;

final class MoveTouchListener implements View.OnTouchListener {
    MoveTouchListener(JshopMainShopActivity a) { activity = a; }
    private final JshopMainShopActivity activity;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_MOVE)
            return true;
        else
            return false;
    }
}
