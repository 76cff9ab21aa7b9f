/*
 * Touch listener that holds its NextPageLoader but ignores every event, returning false so the
 * view's own touch handling still runs.
 */
package com.weltetia.common.utils;

import android.view.MotionEvent;
import android.view.View;

final class NextPageNoopTouchListener implements View.OnTouchListener {

    final NextPageLoader onwer;
    
    NextPageNoopTouchListener(NextPageLoader onwer) {
        this.onwer = onwer;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
