/*
 * Runnable that calls DeepLinkCommonHelper.startUserManagerActivity with null and false for the
 * stored activity, unless HomeConfigNavigator.isContextNull reports true when it runs.
 */
package com.weltetia.app.mall.personel.home.config;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;

final class OpenUserManagerTask implements Runnable {
    final BaseActivity activity;

    OpenUserManagerTask(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public final void run() {
        if (!HomeConfigNavigator.isContextNull(this.activity)) {
            DeepLinkCommonHelper.startUserManagerActivity(this.activity, null, false);
        }
    }
}
