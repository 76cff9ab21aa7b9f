/*
 * Applies a captcha detail for CaptchaCallback: the body becomes registerModel, and whether it is
 * null decides between showing the verify layout with imageCodeRequired set, or hiding it with the
 * flag cleared.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import jd.wjlogin_sdk.model.ResponseBody;

final class CaptchaResultTask implements Runnable {
    final CaptchaCallback owner;
    final ResponseBody info;

    CaptchaResultTask(CaptchaCallback owner, ResponseBody info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        // Assigned before the null check, so a null body also wipes any earlier registerModel.
        this.owner.activity.registerModel = this.info;
        if(this.info != null){
            this.owner.activity.imageCodeRequired = true;
            this.owner.activity.showVerifyLayout();
        } else {
            this.owner.activity.imageCodeRequired = false;
            this.owner.activity.verifyLayout.setVisibility(View.GONE);
        }
    }
}
