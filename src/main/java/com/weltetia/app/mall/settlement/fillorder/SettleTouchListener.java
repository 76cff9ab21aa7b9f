/*
 * When the finger lifts off the watched view, reports error code 1 with payload 8 to the part's
 * callback, if one is set.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.view.MotionEvent;
import android.view.View;

class SettleTouchListener implements View.OnTouchListener {
    final VirtualPayPartView virtualPayPartView;

    SettleTouchListener(VirtualPayPartView virtualPayPartView) {
        this.virtualPayPartView = virtualPayPartView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            if (virtualPayPartView.callback != null) {
                virtualPayPartView.callback.onSerializableError(1, Integer.valueOf(8));
            }
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
