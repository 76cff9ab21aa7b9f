/*
 * Posted by ExchangeRequestListener when the exchange request fails, and shows an alert on that
 * listener's activity.
 */
package com.weltetia.common.sample.jshopmember.callback;

class ExchangeErrorRunnable implements Runnable {
    final ExchangeRequestListener owner;

    ExchangeErrorRunnable(ExchangeRequestListener exchangerequestlistener) {
        owner = exchangerequestlistener;
    }

    @Override
    public void run() {
        // No text from the HTTP error is passed to the alert.
        MemberUtils.showAlert(owner.activity, "");
    }
}
