package com.weltetia.common.phonecharge.charge.view.activity;

/**
 * Posted by the presenter: the page scrolls to the given height.
 */
final class FirstFilterTwoItemFirstMyCarClick implements Runnable {
    final ChargeActivity activity;
    final int top;

    FirstFilterTwoItemFirstMyCarClick(ChargeActivity activity, int top) {
        this.activity = activity;
        this.top = top;
    }

    public void run() {
        activity.scrollView.smoothScrollTo(0, top);
    }
}
