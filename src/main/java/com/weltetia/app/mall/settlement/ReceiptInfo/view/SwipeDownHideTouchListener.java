/*
 * Touch listener that measures the vertical distance between press and release; it never consumes
 * the event, since it returns false.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.MotionEvent;
import android.view.View;

final class SwipeDownHideTouchListener implements View.OnTouchListener {
    /**
     * Y of the last ACTION_DOWN; an ACTION_UP with no earlier press compares against 0.
     */
    float touchStartY;
    final ReceiptInfoEditNewActivity activity;

    SwipeDownHideTouchListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        // A downward drag of at least 40px hides the keyboard
        // for invoice type 1.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float curY = event.getY();
                // For example, a press at 100 and a release at 150 gives 50, which hides the
                // keyboard; a release at 130 gives 30, and nothing happens.
                if (curY > this.touchStartY && curY - this.touchStartY >= 40.0f && this.activity.invoiceTypeId == 1) {
                    this.activity.hideSoftInput();
                    break;
                }
        }
        return false;
    }
}
