/*
 * Hides the soft keyboard on the card-bind screen when the user swipes down over the view. It
 * compares the Y position at touch-down with the Y position at release.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.MotionEvent;
import android.view.View;

final class CardBindTouchListener implements View.OnTouchListener {
    final JDCardBindActivity activity;
    /**
     * Y position of the last ACTION_DOWN, read again on ACTION_UP.
     */
    float                    downY;

    CardBindTouchListener(JDCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upY = event.getY();
                // a downward swipe of at least 40px hides the keyboard
                if ((upY > downY) && (upY - downY >= 40)) {
                    activity.hideSoftInput();
                }
                break;
        }

        // Returning false lets the view still handle the touch itself.
        return false;
    }
}
