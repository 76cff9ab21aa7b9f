/*
 * Puts the stored text on the stored TextView when run. Both are fixed at construction, so the
 * text shown is the string as it was when the task was made.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.TextView;

final class SetAddressTextTask implements Runnable {
    final NewAddressBaseActivity activity;
    final TextView view;
    final String text;

    SetAddressTextTask(NewAddressBaseActivity activity, TextView view, String text) {
        this.activity = activity;
        this.view = view;
        this.text = text;
    }

    @Override
    public final void run() {
        this.view.setText(this.text);
    }
}
