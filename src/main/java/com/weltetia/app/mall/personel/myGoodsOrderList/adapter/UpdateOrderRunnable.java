/*
 * Runnable that puts a freshly fetched order in place of the entry with the same id in the
 * adapter's list, recomputes item states and redraws. If no entry matches, the list is left as is,
 * but notifyDataSetChanged still runs.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;

/**
 * Update order in current local list.
 * 
 */
final class UpdateOrderRunnable implements Runnable {

    final OrderFetchListener outer;
    final Order order;

    UpdateOrderRunnable(OrderFetchListener orderFetchListener, Order order) {
        this.outer = orderFetchListener;
        this.order = order;
    }

    @Override
    public final void run() {
        if (outer.adapter.orders != null && outer.adapter.orders.size() > 0) {
            // Find current order in list
            // and update it.
            for (int orderIndex = 0; orderIndex < outer.adapter.orders.size(); orderIndex++) {
                // Compares ids with equals on the stored order, so stored entries need non-null
                // ids.
                if (outer.adapter.orders.get(orderIndex).getOrderId().equals(order.getOrderId())) {
                    // Replace the order.
                    outer.adapter.orders.set(orderIndex, order);
                    outer.adapter.findItemStates(true);

                    // Stops at the first match, so only one entry is replaced even if ids repeat.
                    break;
                }
            }
        }

        // Refresh view.
        outer.adapter.notifyDataSetChanged();
    }

}
