/*
 * Click handler for an order's delete button. It sends a tracking event carrying the order type,
 * then asks the adapter to show its delete dialog. A RemoveOrderRunnable2 goes with the dialog, to
 * run once the deletion succeeds.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.view.View;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;
import com.weltetia.app.mall.personel.util.OrderJumpHelper;

/**
 * The click listener for delete an order.
 * 
 */
final class DeleteOrderClickListener implements View.OnClickListener {

    final OrderListAdapter2 adapter;
    final Order order;
    /**
     * Adapter position captured when the listener is created; RemoveOrderRunnable2 removes the
     * list entry at this index, so the index must still point at this order when deletion
     * finishes.
     */
    final int position;

    DeleteOrderClickListener(OrderListAdapter2 orderListAdapter, Order order,
            int orderPosition) {
        this.adapter = orderListAdapter;
        this.order = order;
        this.position = orderPosition;
    }

    @Override
    public final void onClick(View v) {
        OrderJumpHelper.sendOrderCenterData(adapter.mActivity.getThisActivity(), adapter.trackId,
                "OrderList_DeleteButton", order.orderType + "", adapter.buildTrackKey(order));

        // Built before the dialog is shown, so the callback carries this listener's order and
        // position.
        Runnable afterDelete = new RemoveOrderRunnable2(DeleteOrderClickListener.this);
        adapter.showDeleteDialog(order, afterDelete, adapter.trackId);

    }

}
