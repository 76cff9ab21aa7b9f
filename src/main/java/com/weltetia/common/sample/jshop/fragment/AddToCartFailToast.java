/*
 * Shows a short toast saying that adding to the cart failed. It uses the application context,
 * reached through the parent AddToCartRunnable's fragment activity.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.jdsdk.widget.ToastUtils;

class AddToCartFailToast implements Runnable {
    final AddToCartRunnable parent;

    AddToCartFailToast(AddToCartRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastUtils.shortToast(parent.signFragment.thisActivity.getApplicationContext(), "加入购物车失败");
    }
}
