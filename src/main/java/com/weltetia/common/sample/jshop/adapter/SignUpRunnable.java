/*
 * Opens the shop sign-up page using the adapter's shopInfo; runAfterLogin hands it to the login
 * helper.
 */
package com.weltetia.common.sample.jshop.adapter;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;

class SignUpRunnable implements Runnable {
    final DynamicDetailAdapter adapter;

    SignUpRunnable(DynamicDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // The shop and vendor ids are turned into strings by concatenation with an empty string.
        DeepLinkJShopHomeHelper.gotoJShopSignUp(adapter.activity, "" + adapter.shopInfo.shopId, "" + adapter.shopInfo.venderId,
                adapter.shopInfo.shopName, adapter.shopInfo.subType, "", adapter.shopInfo.followed);
    }
}
