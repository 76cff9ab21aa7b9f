package com.weltetia.app.mall.settlement.view.activity;

import android.widget.TextView;

final class SetAddressTextTask implements Runnable {
    final NewAddressBaseActivity activity;
    final TextView view;
    final String text;

    SetAddressTextTask(NewAddressBaseActivity newAddressBaseActivity, TextView textView, String str) {
        this.activity = newAddressBaseActivity;
        this.view = textView;
        this.text = str;
    }

    @Override
    public final void run() {
        this.view.setText(this.text);
    }
}
