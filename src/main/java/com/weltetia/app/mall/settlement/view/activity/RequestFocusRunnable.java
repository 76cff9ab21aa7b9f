/*
 * Deferred task that asks the stored view to take focus when it runs.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

class RequestFocusRunnable implements Runnable{

    final NewFillOrderActivity activity;
    final View view;

    RequestFocusRunnable(NewFillOrderActivity act, View v) {
        activity = act;
        view = v;
    }

    @Override
    public void run() {
        view.requestFocus();
    }
}
