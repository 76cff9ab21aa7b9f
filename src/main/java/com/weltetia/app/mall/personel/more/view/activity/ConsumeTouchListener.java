/*
 * Returns true for every touch event, so the attached view's own touch handling, clicks included,
 * never runs.
 */
package com.weltetia.app.mall.personel.more.view.activity;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {

    final MoreSettingActivity activity;

    ConsumeTouchListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    //消费掉点击
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
