/*
 * Wraps hideSoftInput in a Runnable so it can be posted and run later on the activity.
 */
package com.weltetia.common.phonecharge.charge.view.activity;

/**
 * Posted by the presenter: the keyboard goes.
 */
final class DeliveryFilterTwoItemFirstClick implements Runnable {
    final ChargeActivity activity;

    DeliveryFilterTwoItemFirstClick(ChargeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.hideSoftInput();
    }
}
