/*
 * Applies the confirm-receipt result on the activity. On success it refreshes the order in the
 * adapter, choosing the call by the adapter's function, and in every case it shows the server
 * message in a toast.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.JDToast;

final class ReceiveResultRunnable implements Runnable {
    final String message;
    final Boolean success;
    final ReceiveGoodsListener listener;

    ReceiveResultRunnable(ReceiveGoodsListener receiveGoodsListener, Boolean success, String message) {
        this.listener = receiveGoodsListener;
        this.success = success;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Boolean succeeded = this.success;
        // Without a flag in the response, the message decides whether it worked.
        if (this.success == null) {
            // For example, with no flag, a message containing the success string counts as
            // success, while a null message or one without that string counts as failure.
            succeeded = (this.message == null || !this.message.contains(this.listener.adapter.mActivity.getThisActivity().getString(R.string.success))) ? false : true;
        }
        if (succeeded.booleanValue()) {
            // In the wait4Delivery list the adapter gets postOrderRefresh for the id; in any other
            // list it reloads just that order through loadSimpleOrderInfo.
            if (this.listener.adapter.function.equals("wait4Delivery")) {
                this.listener.adapter.postOrderRefresh(this.listener.orderId);
            } else {
                this.listener.adapter.loadSimpleOrderInfo(this.listener.orderId);
            }
        }
        // The toast is shown on failure as well, with the same image and the raw server message.
        JDToast toast = new JDToast(this.listener.adapter.mActivity.getThisActivity(), (byte) 1);
        toast.setImage((byte) 2);
        toast.setText(this.message);
        toast.show();
    }
}
