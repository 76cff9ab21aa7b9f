package com.weltetia.common.phonecharge.charge.view.activity;

/**
 * Posted once the banner is laid out: the page scrolls to just below it.
 */
final class FirstFilterOneItemMyCarClick implements Runnable {
    final ChargeActivity activity;
    final int offset;

    FirstFilterOneItemMyCarClick(ChargeActivity activity, int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    public void run() {
        activity.scrollView.smoothScrollTo(0, offset);
    }
}
