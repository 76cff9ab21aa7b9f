/*
 * Captures a TextView and a string and sets the text only when run, so the change can be queued
 * with post and applied later by the thread that runs it.
 */
package com.weltetia.app.mall.settlement.address.view.activity;

import android.widget.TextView;

/**
 * Sets a text on the main thread.
 */
final class DeliveryFilterTwoItemSecondClick implements Runnable {
    final NewAddressBaseActivityNew activity;
    final TextView view;
    final String text;

    DeliveryFilterTwoItemSecondClick(NewAddressBaseActivityNew activity, TextView view, String text) {
        this.activity = activity;
        this.view = view;
        this.text = text;
    }

    @Override
    public final void run() {
        view.setText(text);
    }
}
