/*
 * Applies a color resource to a TextView when run, resolving colorRes through the list activity's
 * resources at that moment rather than at construction.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.TextView;

final class SetTextColorRunnable implements Runnable {
    final EditOrderAddressListActivity activity;
    TextView textView;
    int colorRes;

    SetTextColorRunnable(EditOrderAddressListActivity editOrderAddressListActivity, TextView targetTextView, int i) {
        activity = editOrderAddressListActivity;
        textView = targetTextView;
        colorRes = i;
    }

    public final void run() {
        textView.setTextColor(activity.getResources().getColor(colorRes));
    }
}
