/*
 * Touch listener that returns true for every event, so every touch counts as consumed and the
 * view's own touch handling never runs.
 */
package com.weltetia.app.mall.more;

import android.view.MotionEvent;
import android.view.View;

/**
 * 消费所有触摸事件
 */
final class ConsumeTouchListener implements View.OnTouchListener {
    final MoreSettingActivity activity;

    ConsumeTouchListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
