/*
 * Runnable that opens the evaluation center through DeepLinkEvaluateCenterHelper with no extra
 * data. The launch is skipped when HomeConfigNavigator reports the activity as null.
 */
package com.weltetia.app.mall.personel.home.config;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkEvaluateCenterHelper;

final class OpenEvaluateCenterTask implements Runnable {

    final BaseActivity activity;

    OpenEvaluateCenterTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!HomeConfigNavigator.isContextNull(activity)) {
            DeepLinkEvaluateCenterHelper.startEvaluateCenter(activity, null);
        }
    }
}
