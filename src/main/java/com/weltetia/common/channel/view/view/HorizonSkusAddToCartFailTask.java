/*
 * Shows a short toast saying the item could not be added to the cart, using the pager's context
 * from the parent listener.
 */
package com.weltetia.common.channel.view.view;

import com.weltetia.jdsdk.widget.ToastUtils;

final class HorizonSkusAddToCartFailTask implements Runnable {
    /**
     * Field parent.
     */
    final HorizonSkusAddToCartClickListener parent;

    HorizonSkusAddToCartFailTask(HorizonSkusAddToCartClickListener parent) {
        this.parent = parent;
    }

    /**
     * run method.
     */
    @Override
    public final void run() {
        ToastUtils.shortToast(parent.holder.view.mContext, "加入购物车失败");
    }
}
