/*
 * Sends one slide statistic per touch gesture on the shop tabs, using the fragment's isTouch flag
 * to skip repeated move events.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class ShopTouchListener implements View.OnTouchListener {
    final JShopGoodShopFragment fragment;

    ShopTouchListener(JShopGoodShopFragment f) {
        this.fragment = f;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is MotionEvent.ACTION_UP and clears the flag. Action 2 is ACTION_MOVE, and only
        // the first move after a clear sends the statistic.
        switch (motionEvent.getAction()) {
            case 1:
                this.fragment.isTouch = false;
                break;
            case 2:
                if (!this.fragment.isTouch) {
                    this.fragment.isTouch = true;
                    JDMtaUtils.sendCommonData(this.fragment.activity, "GoodShop_SlideTab", "", "", this.fragment.activity, "", "", "", "Shop_ShopStreet", "");
                    break;
                }
                break;
        }
        // Returning false leaves the event to the view's own touch handling.
        return false;
    }
}
