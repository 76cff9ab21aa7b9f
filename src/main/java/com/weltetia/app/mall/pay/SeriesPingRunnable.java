/*
 * Runs two JavaScript calls in the activity's inner web view when that view exists:
 * MPing.EventSeries.androidSeries() first, then getAndroidUnionSeries().
 */
package com.weltetia.app.mall.pay;

final class SeriesPingRunnable implements Runnable {

    private final CashierDeskActivity activity;

    SeriesPingRunnable(CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.jdWebView.getWebView() != null) {
            activity.jdWebView.getWebView().loadUrl("javascript:MPing.EventSeries.androidSeries()");
            activity.jdWebView.getWebView().loadUrl("javascript:getAndroidUnionSeries()");
        }
    }

}
