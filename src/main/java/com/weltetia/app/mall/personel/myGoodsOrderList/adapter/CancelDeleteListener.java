/*
 * Handles the cancel button of the delete-order dialog in OrderListAdapter2. It reports a cancel
 * event with the row position, the order type and the adapter's tracking key, then closes the
 * dialog without deleting anything.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.content.Context;
import android.view.View;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;
import com.weltetia.app.mall.personel.util.OrderJumpHelper;
import com.weltetia.common.ui.JDDialog;

final class CancelDeleteListener implements View.OnClickListener {
    final Context context;
    final JDDialog dialog;
    final OrderListAdapter2 parent;
    final int position;
    final Order order;

    CancelDeleteListener(OrderListAdapter2 parent, Context context, int position, Order order, JDDialog dialog) {
        this.parent = parent;
        this.context = context;
        this.position = position;
        this.order = order;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Appending an empty string turns the order type into text for the tracking call.
        OrderJumpHelper.sendOrderCenterData(this.context, this.position, "OrderList_CancelDelete", this.order.orderType + "", this.parent.buildTrackKey(this.order));
        this.dialog.dismiss();
    }
}
