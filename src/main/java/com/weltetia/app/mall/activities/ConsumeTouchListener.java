/*
 * Swallows every touch on its view by returning true, so none reaches the views beneath; the
 * stored screen is not used.
 */
package com.weltetia.app.mall.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * 屏蔽全屏滑动
 *
 */
final class ConsumeTouchListener implements View.OnTouchListener {
    final Activities activities;

    ConsumeTouchListener(Activities activities) {
        this.activities = activities;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        return true;
    }
}
