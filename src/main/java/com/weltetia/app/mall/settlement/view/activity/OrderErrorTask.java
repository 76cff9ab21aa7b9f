/*
 * Runnable that calls showBlankPage on the fill-order activity, which builds the error page from
 * its current order.
 */
package com.weltetia.app.mall.settlement.view.activity;

/**
 * 订单请求出错时显示异常页（文字取自订单的 exceptionMsg / exceptionButton）
 */
final class OrderErrorTask implements Runnable {
    final NewFillOrderActivity activity;

    OrderErrorTask(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showBlankPage();
    }
}
