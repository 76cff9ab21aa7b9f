package com.weltetia.common.sample.jshop.fragment;

import android.content.Intent;

import com.weltetia.common.sample.jshop.utils.ActivityCallback;

/**
 * The host passes on a coupon taken on the coupon page; the list is refreshed to show it.
 */
final class ActivityCallbackAdapter implements ActivityCallback {
    final JShopDynamicFragment fragment;

    ActivityCallbackAdapter(JShopDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        fragment.isRefresh = true;
        fragment.refreshIfNeeded();
    }
}
