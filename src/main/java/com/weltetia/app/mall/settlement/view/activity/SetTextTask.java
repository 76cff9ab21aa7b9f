package com.weltetia.app.mall.settlement.view.activity;

import android.widget.TextView;

/**
 * Posted text update. The text is captured when the task is built.
 */
final class SetTextTask implements Runnable {
    final NewAddressBaseActivity activity;
    final TextView view;
    final String text;

    SetTextTask(NewAddressBaseActivity newAddressBaseActivity, TextView textView, String str) {
        this.activity = newAddressBaseActivity;
        this.view = textView;
        this.text = str;
    }

    @Override
    public final void run() {
        this.view.setText(this.text);
    }
}
