package com.weltetia.common.sample.jshop.fragment;

import android.content.Intent;

import com.weltetia.common.sample.jshop.utils.ActivityCallback;

/**
 * The host passes on a coupon taken on the coupon page; the hot list reloads to show it.
 */
final class PasswordDialogShowRunnable implements ActivityCallback {
    final JShopHotFragment fragment;

    PasswordDialogShowRunnable(JShopHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        fragment.isRefresh = true;
        fragment.loadHotData();
    }
}
