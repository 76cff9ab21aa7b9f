/*
 * Consumes every touch while the overlay's isTouch flag is set, and otherwise lets the overlay
 * decide.
 */
package com.weltetia.common.network;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener implements android.view.View.OnTouchListener {
    final DefaultEffectHttpListener.LoadingOverlay holder;

    TouchBlockListener(DefaultEffectHttpListener.LoadingOverlay loadingoverlay) {
        super();
        holder = loadingoverlay;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        if(holder.isTouch) {
            return true;
        } else {
            // A false result lets the touch pass on to other handlers.
            return holder.shouldConsumeTouch();
        }
    }
}
