/*
 * Runnable that calls DeepLinkAddressHelper.startNewEasyAddressListDynamic for the stored
 * activity, with null as its second argument, and does nothing when
 * HomeConfigNavigator.isContextNull reports true.
 */
package com.weltetia.app.mall.personel.home.config;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkAddressHelper;

public final class OpenAddressListTask implements Runnable {
    final BaseActivity activity;

    public OpenAddressListTask(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public final void run() {
        if (!HomeConfigNavigator.isContextNull(this.activity)) {
            DeepLinkAddressHelper.startNewEasyAddressListDynamic(this.activity, null);
        }
    }
}
