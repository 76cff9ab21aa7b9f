/*
 * Runnable used as the add-to-cart success callback: it posts a HeadEvent on the default EventBus
 * so the channel header refreshes its cart, carrying the adapter's tagText or an empty string when
 * that is empty, then shows a centered success toast.
 */
package com.weltetia.common.channel.view.adapter;

import android.text.TextUtils;

import com.weltetia.common.channel.common.event.HeadEvent;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

class CartSuccessNotifier implements Runnable {

    final ProductCartClickListener clickListener;

    CartSuccessNotifier(ProductCartClickListener aClickListener) {
        clickListener = aClickListener;
    }

    @Override
    public void run() {
        // 发消息刷新头部购物车
        EventBus.getDefault().post(new HeadEvent("channel_head_refresh_cart", TextUtils.isEmpty(clickListener.adapter.tagText) ? "" : clickListener.adapter.tagText));
        // 提示加入成功
        ToastUtils.showToastInCenter(clickListener.adapter.context, (byte) 2, "加入购物车成功", 0);
    }
}
