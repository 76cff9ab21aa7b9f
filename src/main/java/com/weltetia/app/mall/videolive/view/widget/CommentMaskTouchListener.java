package com.weltetia.app.mall.videolive.view.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the mask above the comment box closes the box.
 */
class CommentMaskTouchListener implements View.OnTouchListener {
    final LiveSkinView owner;

    CommentMaskTouchListener(LiveSkinView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (owner.commentPopup != null) {
            owner.commentPopup.dismiss();
        }
        return true;
    }
}
