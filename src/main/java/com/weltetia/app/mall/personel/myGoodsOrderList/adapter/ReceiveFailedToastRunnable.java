/*
 * Shows the receive-goods-failed toast on the order list's activity. The text comes from that
 * activity's string resource, not from any server message.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.JDToast;

final class ReceiveFailedToastRunnable implements Runnable {
    final ReceiveOrderHttpListener owner;

    ReceiveFailedToastRunnable(ReceiveOrderHttpListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        JDToast toast = new JDToast(this.owner.parent.mActivity.getThisActivity(), (byte) 1);
        toast.setImage((byte) 1);
        toast.setText(this.owner.parent.mActivity.getThisActivity().getString(R.string.pg_my_order_receive_goods_failed));
        toast.show();
    }
}
