/*
 * Click handler for a dialog opened from the order list adapter; a click only dismisses that
 * dialog, without reporting an event or changing any order.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DismissDialogListener2 implements View.OnClickListener {
    final JDDialog dialog;
    final OrderListAdapter adapter;

    DismissDialogListener2(OrderListAdapter orderListAdapter, JDDialog dialog) {
        this.adapter = orderListAdapter;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
