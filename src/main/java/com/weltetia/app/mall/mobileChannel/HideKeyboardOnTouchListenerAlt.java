/*
 * Hides the soft keyboard for every touch event on the view, going through the edit text's window
 * token.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardOnTouchListenerAlt implements View.OnTouchListener {
    final CommentActivity activity;

    HideKeyboardOnTouchListenerAlt(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.editText.getWindowToken(), 0);
        // The event is not consumed, so normal touch handling of the view continues.
        return false;
    }
}
