package com.weltetia.common.bing;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the input bar closes the shown sub-menu; the touch itself goes on to the bar.
 */
final class WrapperTouchListener implements View.OnTouchListener {

    private final InputBarFragment owner;

    WrapperTouchListener(InputBarFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.hideMenuIfShown();
        }
        return false;
    }
}
