package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

/**
 * Hands the refreshed order id back to the adapter.
 * 
 * 
 */
final class ReloadOrderRunnable implements Runnable {

    final OrderRefreshRunnable outer;

    ReloadOrderRunnable(OrderRefreshRunnable orderRefreshRunnable) {
        this.outer = orderRefreshRunnable;
    }

    @Override
    public final void run() {

        // This uses the id held by OrderRefreshListener, not the refreshed order's id.
        outer.outer.adapter.scrollToOrder(outer.outer.orderId);
    }

}
