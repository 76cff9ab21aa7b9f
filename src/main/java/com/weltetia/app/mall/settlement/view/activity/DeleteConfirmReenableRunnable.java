/*
 * Turns the confirm button of the delete dialog back on when run; DeleteConfirmClickListener posts
 * it 1000 ms after disabling that button.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class DeleteConfirmReenableRunnable implements Runnable {
    final DeleteConfirmClickListener confirmListener;
    View view;

    DeleteConfirmReenableRunnable(DeleteConfirmClickListener deleteConfirmClickListener, View clickedView) {
        confirmListener = deleteConfirmClickListener;
        view = clickedView;
    }

    public final void run() {
        view.setEnabled(true);
    }
}
