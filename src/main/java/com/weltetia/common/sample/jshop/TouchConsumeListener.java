/*
 * Touch listener whose onTouch returns true for every event, so the view it is set on consumes all
 * touches and they go no further.
 */
package com.weltetia.common.sample.jshop;

import android.view.MotionEvent;
import android.view.View;

/**消费所有触摸事件*/
final class TouchConsumeListener implements View.OnTouchListener {
    final JShopMineActivity activity;

    TouchConsumeListener(JShopMineActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
