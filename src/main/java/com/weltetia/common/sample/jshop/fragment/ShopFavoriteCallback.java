package com.weltetia.common.sample.jshop.fragment;

import android.content.Intent;

import com.weltetia.common.sample.jshop.utils.ActivityCallback;

/**
 * The host passes on a coupon taken on the coupon page; the feed reloads from the first page to
 * show it.
 */
final class ShopFavoriteCallback implements ActivityCallback {
    final JShopIndependentDynamicFragment fragment;

    ShopFavoriteCallback(JShopIndependentDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        fragment.loadPage(0);
    }
}
