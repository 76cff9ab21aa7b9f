/*
 * Touch listener that sets the comment view's mState to 1 and calls update on every event it
 * receives. Returning false leaves the event to the view's own handling.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.MotionEvent;
import android.view.View;

final class DyCommentTouchDownListener implements View.OnTouchListener {
    final JshopDyCommentView dyCommentView;

    DyCommentTouchDownListener(JshopDyCommentView dyCommentView) {
        this.dyCommentView = dyCommentView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.dyCommentView.mState = 1;
        this.dyCommentView.update();
        return false;
    }
}
