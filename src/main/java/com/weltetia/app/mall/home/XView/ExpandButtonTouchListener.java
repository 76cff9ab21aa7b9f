/*
 * Watches raw touches on the expand button while the xView is ready and the controller is not
 * resumed. A down starts a pull, and a move records the last Y and flags a pass of pullThreshold.
 * An up settles the button and stores the result.
 */
package com.weltetia.app.mall.home.XView;

import android.view.MotionEvent;
import android.view.View;

class ExpandButtonTouchListener implements View.OnTouchListener {
    final ExpandXViewController owner;
    /**
     * Holds the result of the previous settleExpandButton call, which is fed back as its down
     * argument.
     */
    boolean dragSettled;
    /**
     * A value of -1 means no move has been seen since the last up.
     */
    float lastTouchY;

    ExpandButtonTouchListener(ExpandXViewController owner) {
        this.owner = owner;
        this.dragSettled = false;
        this.lastTouchY = -1.0F;
    }

    @Override
    public boolean onTouch(View touchedView, MotionEvent event) {
        if(!owner.resumed && owner.isXViewReady) {
            switch(event.getAction()) {
                // The values 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE.
                case 0:
                    owner.preparePull();
                    break;
                case 1:
                    if(owner.expandButton != null) {
                        dragSettled = owner.settleExpandButton(dragSettled, lastTouchY, event.getY());
                    }

                    lastTouchY = -1.0F;
                    break;
                case 2:
                    lastTouchY = event.getY();
                    // The touch Y is relative to the button, so the button's top is added before
                    // comparing in parent coordinates.
                    if(lastTouchY + (float)owner.expandButton.getTop() > (float)(ExpandXViewController.pullThreshold + owner.floorContainer.getTop())) {
                        owner.dragPastThreshold = true;
                    }
            }
        }

        // Always returns false, so the button still handles the event itself.
        return false;
    }
}
