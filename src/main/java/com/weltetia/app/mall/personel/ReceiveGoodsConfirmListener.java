/*
 * Confirm button of the receipt dialog. It closes the dialog and then asks the adapter to confirm
 * receipt of the order whose id it was given.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class ReceiveGoodsConfirmListener implements View.OnClickListener {
    final JDDialog dialog;
    final String orderId;
    final OrderListAdapter adapter;

    ReceiveGoodsConfirmListener(OrderListAdapter orderListAdapter, JDDialog dialog, String orderId) {
        this.adapter = orderListAdapter;
        this.dialog = dialog;
        this.orderId = orderId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Dismissal comes first, so the dialog is gone even if confirmReceive throws.
        this.dialog.dismiss();
        this.adapter.confirmReceive(this.orderId);
    }
}
