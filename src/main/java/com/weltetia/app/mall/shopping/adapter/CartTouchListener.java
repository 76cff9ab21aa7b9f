/*
 * Keeps touches on a pinned shop header from reaching the list items beneath it.
 */
package com.weltetia.app.mall.shopping.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * 悬停的店铺头部：消费所有触摸事件，点不到它下面的列表项。
 */
final class CartTouchListener implements View.OnTouchListener {

    final CartRecycleAdapter adapter;

    CartTouchListener(CartRecycleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every event, including down, so the items underneath get no
        // click.
        return true;
    }
}
