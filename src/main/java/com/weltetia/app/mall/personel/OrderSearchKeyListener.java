/*
 * Submits the order search when Enter is released, and returns submitSearch's result as whether
 * the key was consumed. The Enter key-down and all other keys return false.
 */
package com.weltetia.app.mall.personel;

import android.view.KeyEvent;
import android.view.View;

/**
 * 搜索的键监听
 */
final class OrderSearchKeyListener implements View.OnKeyListener {

    final OrderSearchActivity activity;

    OrderSearchKeyListener(OrderSearchActivity activity){
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_UP) {
            return OrderSearchActivity.submitSearch(activity);
        }
        return false;
    }

}
