/*
 * Success callback for AddCartClickListener: posts a HeadEvent with the view's channel name on the
 * default EventBus, so the channel header can refresh its cart, then shows a centered success
 * toast.
 */
package com.weltetia.common.channel.view.view;

import com.weltetia.common.channel.common.event.HeadEvent;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

class AddCartSuccessRunnable implements Runnable {
    final AddCartClickListener parent;

    AddCartSuccessRunnable(AddCartClickListener parent) {
        this.parent = parent;
    }

    public void run() {
        EventBus.getDefault().post(new HeadEvent("channel_head_refresh_cart", this.parent.holder.view.getChannelName()));
        ToastUtils.showToastInCenter(this.parent.holder.view.mContext, (byte) 2, "加入购物车成功", 0);
    }
}
