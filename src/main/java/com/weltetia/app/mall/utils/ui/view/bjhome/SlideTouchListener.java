/*
 * Touch listener on both slide images. An ACTION_UP while moving is false opens element 1 for the
 * right image and element 0 otherwise, and only when at least two elements exist. It returns true
 * for every event, so it consumes all touches on the images.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.view.MotionEvent;
import android.view.View;

/**
 * 幻灯楼层图片的触摸：没有切换图片的一次点按打开该图的元素（左图第一个，右图第二个）
 */
class SlideTouchListener implements View.OnTouchListener {
    final HomeSlideView slideView;

    SlideTouchListener(HomeSlideView slideView) {
        this.slideView = slideView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !slideView.moving
                && slideView.elementList != null && slideView.elementList.size() >= 2) {
            slideView.onElementClick(slideView.elementList.get(v == slideView.imageViewRight ? 1 : 0));
        }
        return true;
    }
}
