/*
 * Touch handler for the guide hint. A finger down hides guideImg, shows startLayout and consumes
 * the event; any other action returns false and is not consumed.
 */
package com.weltetia.app.mall.cutevent;

import android.view.MotionEvent;
import android.view.View;

/**
 *         提示点击处理
 */
final class HintTouchListener implements View.OnTouchListener {
    final CuttingActivity activity;

    HintTouchListener(CuttingActivity activity) {
        super();
        this.activity = activity;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.guideImg.setVisibility(View.INVISIBLE);
            this.activity.startLayout.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }
}
