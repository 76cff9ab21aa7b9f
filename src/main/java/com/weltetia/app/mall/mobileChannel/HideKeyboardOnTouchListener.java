/*
 * Hides the soft keyboard on any touch of its view, using the edit text's window token.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardOnTouchListener implements View.OnTouchListener {
    final CommentActivity activity;

    HideKeyboardOnTouchListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.editText.getWindowToken(), 0);
        // Returning false leaves the touch unconsumed, so the view still receives and handles the
        // event.
        return false;
    }
}
