/*
 * Hides the order list's loading indicator once and clears showLoading, so running the task again
 * does nothing until showLoading is set again.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

final class MyOrderLoadingTask implements Runnable {
    final MyOrderListActivity activity;

    MyOrderLoadingTask(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.showLoading) {
            activity.ldvRealOrder.hideLoading();
            activity.showLoading = false;
        }
    }
}
