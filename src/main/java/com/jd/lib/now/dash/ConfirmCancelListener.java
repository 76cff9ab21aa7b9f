/*
 * Acts on the confirm button of the cancel-order dialog. It starts a new thread running
 * CancelOrderRunnable with the stored sn and id, then closes the dialog at once without waiting
 * for the reply.
 */
package com.jd.lib.now.dash;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class ConfirmCancelListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final String orderSn;
    final String orderId;
    final JDDialog jdDialog;

    ConfirmCancelListener(OrderAdapter adapter, String sn, String id, JDDialog jdDialog) {

        this.adapter = adapter;
        this.orderSn = sn;
        this.orderId = id;
        this.jdDialog = jdDialog;
    }

    @Override
    public void onClick(View v) {
        final OrderAdapter adapter = this.adapter;
        String sn = orderSn;
        String id = orderId;
        String logText = "cancleOrder sn= " + sn + "," + id;
        // The request blocks, so it runs on its own thread; its result reaches the UI only through
        // the adapter's handler.
        new Thread(new CancelOrderRunnable(adapter, sn, id)).start();
        jdDialog.cancel();
    }
}
