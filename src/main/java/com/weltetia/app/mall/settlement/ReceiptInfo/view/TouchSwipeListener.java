/*
 * Touch listener that hides the soft keyboard after a downward swipe of at least 40 pixels while
 * softInputState is 1.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 监听触摸屏事件，下滑时隐藏软键盘
 */
class TouchSwipeListener implements View.OnTouchListener {
    final ReceiptInfoEditNewActivity activity;
    float startY;

    TouchSwipeListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                float swipeY = event.getY();
                // Example: a touch down at y 100 and up at y 145 moves 45 pixels downward, which
                // is enough to hide the keyboard; up at 130 moves only 30.
                if (swipeY > startY && (swipeY - startY) >= 40) {
                    if (activity.softInputState == 1) {
                        activity.hideSoftInput();
                    }
                }
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view still handles its own scrolling
        // and clicks.
        return false;
    }
}
