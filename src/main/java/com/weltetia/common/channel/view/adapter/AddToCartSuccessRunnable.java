/*
 * Runs after a product is added to the cart, telling the channel head to refresh its cart and
 * showing a centered success toast.
 */
package com.weltetia.common.channel.view.adapter;

import android.text.TextUtils;

import com.weltetia.common.channel.common.event.HeadEvent;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

class AddToCartSuccessRunnable implements Runnable {
    final AddToCartClickListener parent;

    AddToCartSuccessRunnable(AddToCartClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // A null or empty tag text is replaced by an empty string, so subscribers to the head
        // refresh event never receive null.
        EventBus.getDefault().post(
                new HeadEvent("channel_head_refresh_cart",  TextUtils.isEmpty(parent.presenter.tagText)? "" : parent.presenter.tagText));
        ToastUtils.showToastInCenter(parent.presenter.activity, (byte) 2, "加入购物车成功", 0);
    }
}
