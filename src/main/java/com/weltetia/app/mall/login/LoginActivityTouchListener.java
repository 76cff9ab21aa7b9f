/*
 * Touch handler for LoginActivity that hides all third-party login options when a finger is
 * lifted.
 */
package com.weltetia.app.mall.login;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.corelib.utils.Log;

class LoginActivityTouchListener implements View.OnTouchListener {
    final LoginActivity activity;

    LoginActivityTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (Log.D) {
            Log.d("LoginActivity", " -->> onTouch ");
        }
        int action = motionEvent.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // Only lifting the finger acts; down and move events do nothing.
                activity.hideAllThirdLogin(true);
                break;

            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so the touched view still handles it
        // normally after the options are hidden.
        return false;
    }
}
