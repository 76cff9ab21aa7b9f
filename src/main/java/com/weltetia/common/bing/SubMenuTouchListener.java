package com.weltetia.common.bing;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the sub-menu's background, outside its rows, closes the sub-menu.
 */
final class SubMenuTouchListener implements View.OnTouchListener {

    private final SubMenuFragment fragment;

    SubMenuTouchListener(SubMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.hideMenu();
            return true;
        }
        return false;
    }
}
