/*
 * Hides the soft keyboard after a downward swipe. downY is kept between the press and the release.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hide soft input if user swipe down
 */
class SwipeDownTouchListener implements View.OnTouchListener {

    final JDCardBindActivity activity;
    float downY;

    SwipeDownTouchListener(JDCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upY = event.getY();
                // The finger must end at least 40 units below where it went down. Pressing at 100
                // and lifting at 150 hides the keyboard, but lifting at 130 does not.
                if (upY > downY && (upY - downY) >= 40) {
                    //向下滑动
                    activity.hideSoftInput();
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view still handles it normally.
        return false;
    }
}
