/*
 * Runnable that calls DeepLinkMyCouponHelper.startMyCouponActivity with a Bundle whose "fromWhere"
 * string is "MyJD". It skips the launch when HomeConfigNavigator.isContextNull reports true.
 */
package com.weltetia.app.mall.personel.home.config;

import android.os.Bundle;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkMyCouponHelper;

public final class OpenMyCouponTask implements Runnable {
    final BaseActivity activity;

    public OpenMyCouponTask(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public final void run() {
        if (!HomeConfigNavigator.isContextNull(this.activity)) {
            Bundle bundle = new Bundle();
            bundle.putString("fromWhere", "MyJD");
            DeepLinkMyCouponHelper.startMyCouponActivity(this.activity, bundle);
        }
    }
}
