/*
 * Forwards sensor active and inactive callbacks to the controller's main-thread handler as message
 * 272 carrying true or false. Nothing is sent before the controller has a context.
 */
package com.weltetia.app.mall.home.floor.xview;

import com.weltetia.common.utils.SensorHelper;

class ReverseXViewListener implements SensorHelper.SensorListener {
    final ReverseXViewController controller;

    ReverseXViewListener(ReverseXViewController o) {
        this.controller = o;
    }

    @Override
    public void onActive() {
        if (controller.mContext != null) {
            // Removing queued 272 messages first means only the newest state is handled when
            // callbacks arrive in quick succession.
            controller.uiHandler.removeMessages(272);
            controller.uiHandler.obtainMessage(272, Boolean.valueOf(true)).sendToTarget();
        }
    }

    @Override
    public void onInactive() {
        if (controller.mContext != null) {
            controller.uiHandler.removeMessages(272);
            controller.uiHandler.obtainMessage(272, Boolean.valueOf(false)).sendToTarget();
        }
    }
}
