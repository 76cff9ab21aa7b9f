/*
 * Calls DeepLinkAddressHelper.startEditOrderAddressListDynamic with the sign fragment's activity,
 * and does nothing else.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.deeplinkhelper.DeepLinkAddressHelper;

class OpenAddressRunnable implements Runnable {
    final JShopSignFragment signFragment;

    OpenAddressRunnable(JShopSignFragment fragment) {
        this.signFragment = fragment;
    }

    @Override
    public void run() {
        DeepLinkAddressHelper.startEditOrderAddressListDynamic(signFragment.thisActivity);
    }
}
