/*
 * Sets the stored string on the stored TextView when run, so a text change can be handed over and
 * applied later.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.TextView;

final class SetTextTask implements Runnable {
    final NewAddressBaseActivity activity;
    final TextView view;
    final String text;

    SetTextTask(NewAddressBaseActivity activity, TextView view, String text) {
        this.activity = activity;
        this.view = view;
        this.text = text;
    }

    @Override
    public final void run() {
        this.view.setText(this.text);
    }
}
