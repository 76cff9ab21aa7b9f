/*
 * Hides the soft keyboard for the stored view whenever the view this listener is attached to is
 * touched.
 */
package com.weltetia.app.mall.personel;

import android.view.MotionEvent;
import android.view.View;

final class TouchHideKeyboardListener implements View.OnTouchListener {
    final MyOrderUrgeActivity activity;
    final View view;

    TouchHideKeyboardListener(MyOrderUrgeActivity myOrderUrgeActivity, View view) {
        this.activity = myOrderUrgeActivity;
        this.view = view;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MyOrderUrgeActivity.hideSoftInput(this.activity, this.view);
        // Returning false leaves the touch unconsumed, so the view's own click and scroll handling
        // still run.
        return false;
    }
}
