/*
 * Runs when adding to the cart fails and shows a short toast on the activity held by the parent
 * listener's adapter.
 */
package com.weltetia.common.channel.view.adapter;

import com.weltetia.jdsdk.widget.ToastUtils;

class AddToCartFailRunnable implements Runnable {
    final AddToCartClickListener parent;

    AddToCartFailRunnable(AddToCartClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastUtils.shortToast(parent.presenter.activity, "加入购物车失败");
    }
}
