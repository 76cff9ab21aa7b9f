/*
 * Touch listener for the loading overlay that consumes touches, keeping them from views below,
 * whenever the overlay's outer listener reports isOnTouchEvent() as false.
 */
package com.weltetia.common.utils;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener implements View.OnTouchListener {
    final DefaultEffectHttpListener.LoadingOverlay owner;

    TouchBlockListener(DefaultEffectHttpListener.LoadingOverlay overlay) {
        this.owner = overlay;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return !this.owner.outer.isOnTouchEvent();
    }
}
