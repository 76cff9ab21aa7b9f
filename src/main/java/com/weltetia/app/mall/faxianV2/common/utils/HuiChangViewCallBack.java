/*
 * Keeps the xview's error state on the shared controller. onError sets isError and flips the
 * rotate view back when isFaXian() is false, and onStart clears the flag. The controller's check
 * callback reads the flag to show the view again.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import com.weltetia.common.XView.XViewCallBackAdapter;

/**
 * 绘卷XViewCallBack impl
 */
class HuiChangViewCallBack extends XViewCallBackAdapter {

    final HuiChangController controller;

    HuiChangViewCallBack(HuiChangController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
        controller.isError = true;
        if (null != controller.rotateView && !controller.rotateView.isFaXian())
            controller.rotateView.reverse();
    }

    //reset error flag
    @Override
    public void onStart() {
        super.onStart();
        controller.isError = false;
    }

    @Override
    public void onXViewReady() {
        super.onXViewReady();
    }
}
