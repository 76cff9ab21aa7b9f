/*
 * On every touch event except up or cancel, asks the pager's parent not to intercept, and lifts
 * that request when the gesture ends. Returning false leaves the pager to handle the touch itself.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

import android.view.MotionEvent;
import android.view.View;

/**
 * 横滑秒杀页时不让外层的滚动容器抢走手势，抬起或取消后交还
 */
class PagerTouchListener implements View.OnTouchListener {
    final MiaoShaChannelView view;

    PagerTouchListener(MiaoShaChannelView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        v.getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        return false;
    }
}
