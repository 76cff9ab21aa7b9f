/*
 * Handles the confirm button of the delete-order dialog in OrderListAdapter2. It reports a confirm
 * event, asks the adapter to delete the order by id while passing on the caller's runnable, and
 * closes the dialog.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.content.Context;
import android.view.View;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;
import com.weltetia.app.mall.personel.util.OrderJumpHelper;
import com.weltetia.common.ui.JDDialog;

final class ConfirmOrderDeleteListener implements View.OnClickListener {
    final Context context;
    final JDDialog dialog;
    final OrderListAdapter2 parent;
    final int position;
    final Runnable runnable;
    final Order order;

    ConfirmOrderDeleteListener(OrderListAdapter2 parent, Context context, int position, Order order, Runnable runnable, JDDialog dialog) {
        this.parent = parent;
        this.context = context;
        this.position = position;
        this.order = order;
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        OrderJumpHelper.sendOrderCenterData(this.context, this.position, "OrderList_ComfirmDelete", this.order.orderType + "", this.parent.buildTrackKey(this.order));
        // The runnable is handed over unchanged, so deleteHistoryOrder decides when it runs. The
        // dialog is dismissed only after this call returns, and the tracking event above is sent
        // before either step.
        this.parent.deleteHistoryOrder(this.order.getOrderId(), this.runnable);
        this.dialog.dismiss();
    }
}
