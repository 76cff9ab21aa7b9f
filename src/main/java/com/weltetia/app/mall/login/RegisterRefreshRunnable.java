/*
 * Stores the refreshed picture data on the activity, null included, before calling showImageCode
 * to redraw the code.
 */
package com.weltetia.app.mall.login;

import jd.wjlogin_sdk.model.PicDataInfo;

class RegisterRefreshRunnable implements Runnable {
    final RegisterRefreshCodeCallback owner;
    final PicDataInfo image;

    RegisterRefreshRunnable(RegisterRefreshCodeCallback owner, PicDataInfo image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public void run() {
        owner.activity.picDataInfo = image;
        owner.activity.showImageCode();
    }
}
