/*
 * Touch listener that ShopCartAdapter.configureHeader sets on the pinned shop header; it reports
 * every touch event as consumed.
 */
package com.weltetia.app.mall.shopping.presenter;

import android.view.MotionEvent;
import android.view.View;

class ShopGroupTouchListener implements View.OnTouchListener {
    final ShopCartAdapter adapter;

    ShopGroupTouchListener(ShopCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 悬停的店铺头部消费所有触摸事件
        return true;
    }

}
