/*
 * Refreshes the verify image after SendCodeCallback gets a response: a non-null body replaces
 * registerModel, its bytes are decoded into verifyBitmap and shown in verifyImage, and
 * verifyEditText is emptied for the new code.
 */
package com.weltetia.app.mall.login;

import android.graphics.BitmapFactory;

import jd.wjlogin_sdk.model.ResponseBody;

final class CaptchaUpdateTask implements Runnable {
    final SendCodeCallback owner;
    final ResponseBody info;

    CaptchaUpdateTask(SendCodeCallback owner, ResponseBody info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        // A null body leaves the previous model, image and typed text as they were.
        if (this.info != null) {
            this.owner.activity.registerModel = this.info;
            byte[] input = this.owner.activity.registerModel.getBytes();
            this.owner.activity.verifyBitmap = BitmapFactory.decodeByteArray(input, 0, input.length);
            this.owner.activity.verifyImage.setImageBitmap(this.owner.activity.verifyBitmap);
            this.owner.activity.verifyEditText.setText("");
        }
    }
}
