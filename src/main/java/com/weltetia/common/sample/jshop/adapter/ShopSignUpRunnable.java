/*
 * Starts sign-up for a ProductListAdapter's floor through DeepLinkJShopHomeHelper.gotoJShopSignUp,
 * reading adapter.floorInfo when run is called; shopId and venderId are passed as strings.
 */
package com.weltetia.common.sample.jshop.adapter;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;

final class ShopSignUpRunnable implements Runnable {
    final ProductListAdapter adapter;

    ShopSignUpRunnable(ProductListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        DeepLinkJShopHomeHelper.gotoJShopSignUp(adapter.mActivity, "" + adapter.floorInfo.shopId,
                "" + adapter.floorInfo.venderId, adapter.floorInfo.shopName,
                adapter.floorInfo.activitySubType, "", adapter.floorInfo.followed);
    }
}
