/*
 * Completes a receive-order action on the list's activity. It decides whether the action
 * succeeded, refreshes the affected order on success, and always shows a toast with the message.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.JDToast;

final class OrderActionResultRunnable implements Runnable {
    final ReceiveOrderHttpListener owner;
    final Boolean result;
    final String message;

    OrderActionResultRunnable(ReceiveOrderHttpListener owner, Boolean result, String message) {
        this.owner = owner;
        this.result = result;
        this.message = message;
    }

    @Override
    public final void run() {
        boolean flag = false;

        // An explicit result takes priority. Only when it is null does the message count as
        // success, and only if it contains the app's success string; a null message then means
        // failure.
        if (this.result != null) {
            flag = this.result.booleanValue();
        } else if ((this.message != null) && (this.message.contains(this.owner.parent.mActivity.getThisActivity().getString(R.string.success)))) {
            flag = true;
        }

        if (flag) {
            // For the wait4Delivery list it scrolls to the order; for any other functionId it
            // fetches that order's details again.
            if ("wait4Delivery".equals(this.owner.parent.functionId)) {
                this.owner.parent.scrollToOrder(this.owner.orderId);
            } else {
                this.owner.parent.fetchOrderInfo(this.owner.orderId);
            }
        }

        JDToast toast = new JDToast(this.owner.parent.mActivity.getThisActivity(), (byte) 1);
        toast.setImage((byte) 2);
        toast.setText(this.message);
        toast.show();
    }

}
