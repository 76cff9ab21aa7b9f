/*
 * Failure callback for AddCartClickListener: shows a short toast, using the listener holder's view
 * context, saying the product could not be added to the cart.
 */
package com.weltetia.common.channel.view.view;

import com.weltetia.jdsdk.widget.ToastUtils;

class AddCartFailRunnable implements Runnable {
    final AddCartClickListener parent;

    AddCartFailRunnable(AddCartClickListener parent) {
        this.parent = parent;
    }

    public void run() {
        ToastUtils.shortToast(this.parent.holder.view.mContext, "加入购物车失败");
    }
}
