/*
 * Puts a freshly loaded Product in place of the list entry with the same order id, keeping its
 * position, and then redraws the adapter.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.entity.Product;

final class ReplaceProductRunnable implements Runnable {
    final Product product;
    final OrderProductLoadListener listener;

    ReplaceProductRunnable(OrderProductLoadListener orderProductLoadListener, Product product) {
        this.listener = orderProductLoadListener;
        this.product = product;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A null or empty list skips the search, and an id that is not found adds nothing; in both
        // cases the adapter is still told to redraw.
        if (this.listener.adapter.products != null && this.listener.adapter.products.size() > 0) {
            int i = 0;
            while (true) {
                if (i >= this.listener.adapter.products.size()) {
                    break;
                } else if (!((Product) this.listener.adapter.products.get(i)).getOrderId().equals(this.product.getOrderId())) {
                    i++;
                } else {
                    this.listener.adapter.products.set(i, this.product);
                    // The list is only marked as changed when an entry was actually replaced.
                    this.listener.adapter.setListChanged(true);
                    break;
                }
            }
        }
        this.listener.adapter.notifyDataSetChanged();
    }
}
