/*
 * Touch listener for the guide overlay that removes the guide from the activity when the finger
 * lifts.
 */
package com.weltetia.app.mall;

import android.view.MotionEvent;
import android.view.View;

final class GuideTouchListener implements View.OnTouchListener {
    final MainFrameActivity activity;

    GuideTouchListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                activity.removeGuideView();
                break;
        }
        // Returning true consumes every event, including down and move, so the view's own touch
        // handling is skipped.
        return true;
    }
}
