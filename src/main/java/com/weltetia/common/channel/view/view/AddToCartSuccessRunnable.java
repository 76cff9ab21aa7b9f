/*
 * Success callback for ProductCartClickListener: posts a header cart-refresh HeadEvent on the
 * default EventBus, then shows a centered success toast from the item view's context.
 */
package com.weltetia.common.channel.view.view;

import android.text.TextUtils;

import com.weltetia.common.channel.common.event.HeadEvent;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

class AddToCartSuccessRunnable implements Runnable {
    final ProductCartClickListener owner;

    AddToCartSuccessRunnable(ProductCartClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        // A null or empty sourcePrefix is sent as "", so the event never carries null.
        EventBus.getDefault().post(new HeadEvent("channel_head_refresh_cart", TextUtils.isEmpty(owner.holder.sourcePrefix) ? "" : owner.holder.sourcePrefix));
        ToastUtils.showToastInCenter(owner.holder.itemView.getContext(), (byte) 2, "加入购物车成功", 0);
    }
}
