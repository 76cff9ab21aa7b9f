/*
 * Removes the product with a matching order id from the adapter's list, marks the list as changed
 * and redraws it.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.entity.Product;

final class RemoveOrderRunnable implements Runnable {
    final String orderId;
    final OrderListAdapter adapter;

    RemoveOrderRunnable(OrderListAdapter orderListAdapter, String orderId) {
        this.adapter = orderListAdapter;
        this.orderId = orderId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = 0;
        // Only the first match is removed because the loop breaks after it. An id with no match
        // leaves the list as it is but still triggers notifyDataSetChanged.
        while (i < this.adapter.products.size()) {
            // orderId is the receiver of equals, so it must not be null; entries whose order id is
            // null simply never match.
            if (!this.orderId.equals(((Product) this.adapter.products.get(i)).getOrderId())) {
                i++;
                continue;
            }
            this.adapter.products.remove(i);
            this.adapter.setListChanged(true);
            // onRefresh fires only when this removal empties the list.
            if (this.adapter.products.size() == 0 && this.adapter.callback != null) {
                this.adapter.callback.onRefresh();
            }
            break;
        }
        this.adapter.notifyDataSetChanged();
    }
}
