/*
 * Logs the action code of each touch on a view when debug logging is on.
 */
package com.weltetia.app.mall;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.corelib.utils.Log;

class ShadowTouchLogger implements View.OnTouchListener {
    final MainFrameActivity activity;

    ShadowTouchLogger(MainFrameActivity mainFrameActivity){
        this.activity = mainFrameActivity;
    }

    @Override
    public boolean onTouch(View view,MotionEvent motionEvent){
        if(Log.D){
            Log.d("main_touch","shadow   "+motionEvent.getAction());
        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }
}
