/*
 * Calls two JavaScript functions in the cashier web view by loading javascript: URLs; when the web
 * view isn't available yet, the run does nothing.
 */
package com.weltetia.app.mall.pay;

class CashierSeriesRunnable implements Runnable {
    final CashierDeskActivity activity;

    CashierSeriesRunnable(CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (null != activity.jdWebView.getWebView()) {
            activity.jdWebView.getWebView().loadUrl("javascript:MPing.EventSeries.androidSeries()");
            activity.jdWebView.getWebView().loadUrl("javascript:getAndroidUnionSeries()");
        }
    }
}
