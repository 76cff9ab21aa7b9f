/*
 * Runs after a product from the horizontal SKU pager has been added to the cart. It posts a
 * cart-refresh event tagged with the pager view's page id, then shows a centered success toast.
 */
package com.weltetia.common.channel.view.view;

import com.weltetia.common.channel.common.event.HeadEvent;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

final class HorizonSkusAddToCartSuccessTask implements Runnable {
    /**
     * Field parent.
     */
    final HorizonSkusAddToCartClickListener parent;

    /**
     * Constructor for HorizonSkusAddToCartSuccessTask.
     *
     * @param parent HorizonSkusAddToCartClickListener
     */
    HorizonSkusAddToCartSuccessTask(HorizonSkusAddToCartClickListener parent) {
        this.parent = parent;
    }

    /**
     * run method.
     */
    @Override
    public final void run() {
        // The page id is passed as given, with no empty-string substitution.
        EventBus.getDefault().post(
                new HeadEvent("channel_head_refresh_cart", parent.holder.view.getPageId()));
        ToastUtils.showToastInCenter(parent.holder.view.mContext, (byte) 2, "加入购物车成功", 0);
    }
}
