/*
 * Touch listener that writes each event's action code to the debug log under the main_touch tag
 * when debug logging is on.
 */
package com.weltetia.app.mall;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.corelib.utils.Log;

/**
 * 触摸事件日志记录 - 调试用
 */
final class MainFrameTouchLogger implements View.OnTouchListener {
    final MainFrameActivity activity;

    MainFrameTouchLogger(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (Log.D)
            Log.d("main_touch", "shadow   " + event.getAction());
        // Returning false never consumes the touch, so the view keeps its normal handling.
        return false;
    }
}
