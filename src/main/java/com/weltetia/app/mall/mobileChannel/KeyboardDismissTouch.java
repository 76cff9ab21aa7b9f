/*
 * A touch listener that hides the comment field's soft keyboard on every touch event.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.MotionEvent;
import android.view.View;

final class KeyboardDismissTouch implements android.view.View.OnTouchListener {

    final CommentActivity activity;

    KeyboardDismissTouch(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.inputMethodManager.hideSoftInputFromWindow(
                this.activity.editText.getWindowToken(), 0);

        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
