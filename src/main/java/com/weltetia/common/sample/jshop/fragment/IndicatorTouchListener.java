package com.weltetia.common.sample.jshop.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the category tabs marks the coming page change as the user's own; the touch is left
 * to the tabs.
 */
class IndicatorTouchListener implements View.OnTouchListener {

    final JShopGoodShopFragment fragment;

    IndicatorTouchListener(JShopGoodShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.isTouch = true;
        return false;
    }
}
