package com.weltetia.common.sample.jshop;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch outside the submenu list closes it. Touches on the list go on to its items.
 */
final class SubmenuTouchListener implements View.OnTouchListener {
    SubmenuTouchListener(JshopMainShopActivity a) { activity = a; }
    private final JshopMainShopActivity activity;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            activity.hideSubmenu();
            return true;
        }
        return false;
    }
}
