/*
 * Runnable that applies a stored visibility constant such as View.VISIBLE or View.GONE to a stored
 * view when run, so the change can be queued as a task.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class SetViewVisibilityRunnable implements Runnable {
    final NewFillOrderActivity activity;
    final View view;
    final int visibility;

    SetViewVisibilityRunnable(NewFillOrderActivity activity, View view, int visibility) {
        this.activity = activity;
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public final void run() {
        view.setVisibility(visibility);
    }
}
