/*
 * Runnable that appends a page of loaded orders to the owner adapter's list. It first checks
 * whether the first incoming order's id is already present. If it is, the whole page is dropped as
 * a duplicate; otherwise all the orders are appended and the adapter is notified.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;

import java.util.ArrayList;

/**
 * Merge loaded orders.
 * 
 */
final class MergeOrdersRunnable implements Runnable {

    final OrderListLoadListener outer;
    /**
     * Raw list whose elements are cast to Order when they are read.
     */
    final ArrayList orders;

    MergeOrdersRunnable(OrderListLoadListener acqPreload, ArrayList rs_Queue) {
        this.outer = acqPreload;
        this.orders = rs_Queue;
    }

    @Override
    public final void run() {
        // A null or empty page changes nothing and sends no notification.
        if (orders == null || orders.size() == 0) {
            // No data.
            return;
        }

        if (orders.size() > 0 && outer.owner.orders != null) {
            // Check if the first loaded order is already in the list.
            for (int i = 0; i < outer.owner.orders.size(); i++) {
                Order order = (Order) outer.owner.orders.get(i);
                // Only the first incoming order is compared, so a page whose later orders repeat
                // existing ones is still appended.
                if (order.getOrderId().equals(((Order) orders.get(0)).getOrderId())) {
                    return;
                }
            }

            // Merge
            outer.owner.orders.addAll(orders);

            outer.owner.notifyDataSetChanged();

        } else {
            // Reached when the owner's list is null; the page is not stored and only the view is
            // refreshed.
            outer.owner.notifyDataSetChanged();
        }

    }
}
