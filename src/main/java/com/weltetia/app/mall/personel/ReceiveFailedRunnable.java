/*
 * Shows a failure toast for the confirm-receipt request, using the adapter's activity and a string
 * resource. ReceiveGoodsListener posts it to the activity when that request fails.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.JDToast;

final class ReceiveFailedRunnable implements Runnable {
    final ReceiveGoodsListener listener;

    ReceiveFailedRunnable(ReceiveGoodsListener receiveGoodsListener) {
        this.listener = receiveGoodsListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JDToast toast = new JDToast(this.listener.adapter.mActivity.getThisActivity(), (byte) 1);
        toast.setImage((byte) 1);
        toast.setText(this.listener.adapter.mActivity.getThisActivity().getString(R.string.pg_my_order_receive_goods_failed));
        toast.show();
    }
}
