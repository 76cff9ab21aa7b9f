/*
 * Passes the expand button's drag callbacks to ExpandXViewController. The vertical drag offset
 * goes to onScrollOffset, and the intercept decision goes to onButtonTouch.
 */
package com.weltetia.app.mall.home.XView;

import android.view.MotionEvent;

import com.weltetia.app.mall.home.floor.animation.DragPullPushTextView;

class ExpandButtonDragListener implements DragPullPushTextView.DragListener {
    final ExpandXViewController owner;

    ExpandButtonDragListener(ExpandXViewController controller) {
        this.owner = controller;
    }

    @Override
    public void onDragMoved(int offsetX, int offsetY) {
        this.owner.onScrollOffset(offsetY);
    }

    @Override
    public boolean shouldInterceptTouch(MotionEvent event) {
        // Returns false without asking the controller while its button does not exist.
        return this.owner.expandButton != null ? this.owner.onButtonTouch(event) : false;
    }
}
