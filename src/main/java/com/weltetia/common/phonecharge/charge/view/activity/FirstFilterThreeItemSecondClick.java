package com.weltetia.common.phonecharge.charge.view.activity;

/**
 * Posted by the presenter: the submit button takes taps only while the open tab has a complete order.
 */
final class FirstFilterThreeItemSecondClick implements Runnable {
    final ChargeActivity activity;
    final boolean enabled;

    FirstFilterThreeItemSecondClick(ChargeActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    public void run() {
        activity.submitButton.setEnabled(enabled);
    }
}
