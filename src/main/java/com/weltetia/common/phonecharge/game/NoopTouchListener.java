/*
 * Touch listener that returns false for every event, so it never consumes a touch and the view's
 * normal handling still runs.
 */
package com.weltetia.common.phonecharge.game;

import android.view.MotionEvent;
import android.view.View;

class NoopTouchListener implements View.OnTouchListener {
    final QBChargeActivity activity;

    NoopTouchListener(QBChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
