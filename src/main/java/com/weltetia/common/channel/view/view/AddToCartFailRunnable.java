/*
 * Failure callback for ProductCartClickListener: shows a short add-to-cart failure toast, using
 * the context of the owner holder's item view.
 */
package com.weltetia.common.channel.view.view;

import com.weltetia.jdsdk.widget.ToastUtils;

class AddToCartFailRunnable implements Runnable {
    final ProductCartClickListener owner;

    AddToCartFailRunnable(ProductCartClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        ToastUtils.shortToast(owner.holder.itemView.getContext(), "加入购物车失败");
    }
}
