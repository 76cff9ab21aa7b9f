/*
 * Passes each touch event the monitoring layout dispatches to the controller's
 * handleContainerTouch and returns its result as whether the event was consumed.
 */
package com.weltetia.app.mall.home.XView;

import android.view.MotionEvent;

import com.weltetia.app.mall.home.MonitorTouchEventRelativeLayout;

class ExpandXViewTouchForwarder implements MonitorTouchEventRelativeLayout.TouchEventDispatcher {
    final ExpandXViewController owner;

    ExpandXViewTouchForwarder(ExpandXViewController controller) {
        this.owner = controller;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return this.owner.handleContainerTouch(event);
    }
}
