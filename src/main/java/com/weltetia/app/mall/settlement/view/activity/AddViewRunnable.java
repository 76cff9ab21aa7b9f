/*
 * Appends the stored child view to the stored RelativeLayout when run, so the add happens whenever
 * the runnable is executed rather than at construction.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

final class AddViewRunnable implements Runnable {
    final EditOrderAddressActivityNew activity;
    View view;
    RelativeLayout layout;

    AddViewRunnable(EditOrderAddressActivityNew editOrderAddressActivity, RelativeLayout parentLayout, View childView) {
        activity = editOrderAddressActivity;
        layout = parentLayout;
        view = childView;
    }

    public final void run() {
        layout.addView(view);
    }
}
