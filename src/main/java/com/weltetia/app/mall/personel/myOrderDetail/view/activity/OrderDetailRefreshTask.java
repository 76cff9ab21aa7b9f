/*
 * Runnable that reloads the order detail screen. It resets the views and the product list, calls
 * refreshOrder, sets the presenter's order-from value to the order id, and finally clears the
 * activity's runnable field.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import com.weltetia.app.mall.personel.myOrderDetail.presenter.OrderDetailPresenter;

final class OrderDetailRefreshTask implements Runnable {
    
    final OrderDetailActivity activity;

    OrderDetailRefreshTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        OrderDetailActivity.resetViews(activity);
        OrderDetailActivity.resetProductList(activity);
        activity.refreshOrder();
        ((OrderDetailPresenter) activity.getPresenter()).setOrderFrom(((OrderDetailPresenter) activity.getPresenter()).getOrderId());
        activity.runnable = null;
    }
}
