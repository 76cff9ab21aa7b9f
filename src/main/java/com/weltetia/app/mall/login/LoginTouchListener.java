/*
 * Touch listener that hides all third-party login options in LoginActivity when a touch ends. It
 * returns false, which leaves the event unconsumed so the touched view still handles it.
 */
package com.weltetia.app.mall.login;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.corelib.utils.Log;

final class LoginTouchListener implements View.OnTouchListener {
    final LoginActivity activity;

    LoginTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (Log.D) {
            Log.d("LoginActivity", " -->> onTouch ");
        }
        // Action value 1 is MotionEvent.ACTION_UP, so hiding happens once per touch, when the
        // finger lifts.
        if (motionEvent.getAction() == 1) {
            this.activity.hideAllThirdLogin(true);
        }
        return false;
    }
}
