/*
 * Runnable that calls DeepLinkCommonHelper.startMyGiftCardActivity for the stored activity with a
 * new, empty Bundle. It does nothing when HomeConfigNavigator.isContextNull reports true.
 */
package com.weltetia.app.mall.personel.home.config;

import android.os.Bundle;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;

public final class OpenMyGiftCardTask implements Runnable {
    final BaseActivity activity;

    public OpenMyGiftCardTask(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public final void run() {
        if (!HomeConfigNavigator.isContextNull(this.activity)) {
            Bundle bundle = new Bundle();
            DeepLinkCommonHelper.startMyGiftCardActivity(this.activity, bundle);
        }
    }
}
