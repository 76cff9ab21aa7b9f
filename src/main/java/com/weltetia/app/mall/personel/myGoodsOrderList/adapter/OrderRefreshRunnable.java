package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;

/**
 * Refresh order data.
 * 
 * 
 */
final class OrderRefreshRunnable implements Runnable {

    final OrderRefreshListener outer;

    final Order order;

    OrderRefreshRunnable(OrderRefreshListener orderRefreshListener,
                                Order order) {
        this.outer = orderRefreshListener;
        this.order = order;
    }

    @Override
    public final void run() {
        // Status 1 returns before the final refresh, so the view is not redrawn.
        if (order.orderStatusId == 1) {
            // Orders with status 1 are left as they are.
            return;
        }

        // On the wait-for-payment list the order id is handed back to the adapter.
        boolean needReload = false;
        // On "wait4Payment" the order is not replaced; scrollToOrder is posted instead, while the
        // view still refreshes right away.
        if ("wait4Payment".equals(outer.adapter.functionId)) {
            needReload = true;

        }

        if (needReload) {
            outer.adapter.mActivity.post(new ReloadOrderRunnable(this));

        } else {
            // Otherwise refresh it.
            if (outer.adapter.orders != null && outer.adapter.orders.size() > 0) {
                // Find current order in list
                // and update it.
                for (int orderIndex = 0; orderIndex < outer.adapter.orders.size(); orderIndex++) {
                    // Only the first matching id is replaced, and item states are rebuilt. An id
                    // not in the list changes nothing.
                    if (outer.adapter.orders.get(orderIndex).getOrderId()
                            .equals(order.getOrderId())) {
                        // Replace the order.
                        outer.adapter.orders.set(orderIndex, order);
                        outer.adapter.findItemStates(true);

                        break;
                    }
                }
            }
        }

        // Refresh view.
        outer.adapter.notifyDataSetChanged();
    }

}
