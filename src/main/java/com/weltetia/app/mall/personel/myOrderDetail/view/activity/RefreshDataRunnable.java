/*
 * Sets the activity's refreshing flag before reloading the order, the notice view and the cart
 * count, so code that reacts to the reload can tell it came from a pull.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

final class RefreshDataRunnable implements Runnable {
    final OrderDetailActivity activity;

    RefreshDataRunnable(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshing = true;
        activity.refreshOrder();
        activity.orderNoticeView.refresh();
        activity.refreshCartCount();
    }
}
