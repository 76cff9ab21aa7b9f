/*
 * Applies an image-code result when run. It stores the picture data, then either marks a code as
 * required and shows it, or marks it not required and hides the verify layout.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import jd.wjlogin_sdk.model.PicDataInfo;

class RegisterImageCodeRunnable implements Runnable {
    final RegisterImageCodeCallback owner;
    final PicDataInfo image;

    RegisterImageCodeRunnable(RegisterImageCodeCallback owner, PicDataInfo image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public void run() {
        // Assigned before the null check, so a null result also clears any earlier picture.
        owner.activity.picDataInfo = image;

        if (image != null) {
            owner.activity.imageCodeRequired = true;
            owner.activity.showImageCode();
        } else {
            owner.activity.imageCodeRequired = false;
            owner.activity.verifyLayout.setVisibility(View.GONE);
        }
    }
}
