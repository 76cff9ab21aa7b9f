/*
 * Shows the add-to-cart failure toast using the application context of the fragment's activity;
 * AddToCartRetryRunnable posts it.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.jdsdk.widget.ToastUtils;

final class AddToCartFailToastRunnable implements Runnable {

    final AddToCartRetryRunnable parent;

    AddToCartFailToastRunnable(AddToCartRetryRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        ToastUtils.shortToast(parent.signFragment.mActivity.getApplicationContext(), "加入购物车失败");
    }
}
