/*
 * Stores a validation body as registerModel and then calls showVerifyLayout, with no null check,
 * so the call happens even for a null body.
 */
package com.weltetia.app.mall.login;

import jd.wjlogin_sdk.model.ResponseBody;

final class ImageCodeResultTask implements Runnable {
    final ImageCodeCallback owner;
    final ResponseBody info;

    ImageCodeResultTask(ImageCodeCallback owner, ResponseBody info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        this.owner.activity.registerModel = this.info;
        this.owner.activity.showVerifyLayout();
    }
}
