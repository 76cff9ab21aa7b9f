/*
 * Replaces the registration image code with a picture returned with a failed check. It decodes the
 * bytes into verifyBitmap, shows them in verifyImage and empties the typed code so the new one is
 * entered. A null picture changes nothing.
 */
package com.weltetia.app.mall.login;

import android.graphics.BitmapFactory;

import jd.wjlogin_sdk.model.PicDataInfo;

class RegisterShowPicRunnable implements Runnable {
    final RegisterCheckCallback owner;
    final PicDataInfo picInfo;

    RegisterShowPicRunnable(RegisterCheckCallback owner, PicDataInfo picInfo) {
        this.owner = owner;
        this.picInfo = picInfo;
    }

    @Override
    public void run() {
        if (picInfo != null) {
            owner.activity.picDataInfo = picInfo;
            byte[] buffer = owner.activity.picDataInfo.getsPicData();
            owner.activity.verifyBitmap = BitmapFactory.decodeByteArray(
                    buffer, 0, buffer.length);
            owner.activity.verifyImage.setImageBitmap(owner.activity.verifyBitmap);
            owner.activity.verifyInputEdit.setText("");
        }
    }
}
