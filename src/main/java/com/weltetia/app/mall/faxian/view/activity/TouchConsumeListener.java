/*
 * Returns true for every touch, so the event is consumed and views under the cover never receive
 * it; setLiked decides when the cover is visible.
 */
package com.weltetia.app.mall.faxian.view.activity;

import android.view.MotionEvent;

/**
 * 不响应下层点击事件的视图的触摸监听器
 */
final class TouchConsumeListener implements android.view.View.OnTouchListener {

    final DiscoverArticleActivity activity;

    TouchConsumeListener(DiscoverArticleActivity activity){
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(android.view.View v, MotionEvent event) {
        return true;
    }

}
