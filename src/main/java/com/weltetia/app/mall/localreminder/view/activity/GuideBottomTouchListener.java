/*
 * Touch listener that removes the activity's guide view on any touch event, down or move alike.
 */
package com.weltetia.app.mall.localreminder.view.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the guide removes it.
 */
final class GuideBottomTouchListener implements View.OnTouchListener {

    final MyCalendarActivity activity;

    GuideBottomTouchListener(MyCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.removeGuideView();
        // Returning true consumes the event, so this touch is not handled any further.
        return true;
    }
}
