/*
 * Handler on the given looper that turns message 272 with a Boolean payload into controller calls.
 * True rotates the view upright; false runs the upside-down handling.
 */
package com.weltetia.app.mall.home.floor.xview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ReverseXViewHandler extends Handler {
    final ReverseXViewController controller;

    ReverseXViewHandler(ReverseXViewController p, Looper l) {
        super(l);
        this.controller = p;
    }

    @Override
    public void handleMessage(Message msg) {
        boolean visible;
        if (msg.what == 272 && msg.obj != null && msg.obj instanceof Boolean) {
            visible = (Boolean) msg.obj;
            if (visible) {
                controller.rotateXView(0);
            } else {
                controller.onPhoneUpsideDown();
            }
            // Stored after the call, so onPhoneUpsideDown sees the previous state, not this one.
            controller.xViewVisible = visible;
        }
        super.handleMessage(msg);
    }
}
