/*
 * Runs after a product from a list row has been added to the cart. It posts a cart-refresh event
 * for the channel header and shows a centered success toast. It reaches the row's source prefix
 * and context through the parent click listener's holder.
 */
package com.weltetia.common.channel.view.view;

import android.text.TextUtils;

import com.weltetia.common.channel.common.event.HeadEvent;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

final class AddToCartSuccessTask implements Runnable {
    /**
     * Field parent.
     */
    final ProductAddCartClickListener parent;

    /**
     * Constructor for AddToCartSuccessTask.
     *
     * @param parent ProductAddCartClickListener
     */
    AddToCartSuccessTask(ProductAddCartClickListener parent) {
        this.parent = parent;
    }

    /**
     * run method.
     */
    @Override
    public final void run() {
        // A null or empty sourcePrefix is sent as an empty string, so the event never carries
        // null.
        EventBus.getDefault().post(new HeadEvent(
                "channel_head_refresh_cart",
                TextUtils.isEmpty(parent.holder.sourcePrefix) ? "" : parent.holder.sourcePrefix));
        ToastUtils.showToastInCenter(
                parent.holder.itemView.getContext(),
                (byte) 2,
                "加入购物车成功",
                0);
    }
}
