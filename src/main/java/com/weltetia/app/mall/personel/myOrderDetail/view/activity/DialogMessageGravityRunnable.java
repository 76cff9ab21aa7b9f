/*
 * Once the check dialog's message has been laid out, switches the message to left alignment when
 * it wraps past one line; a single-line message keeps its default gravity.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.Gravity;

import com.weltetia.common.ui.JDCheckDialog;

final class DialogMessageGravityRunnable implements Runnable {
    final OrderDetailActivity activity;
    final JDCheckDialog dialog;

    DialogMessageGravityRunnable(OrderDetailActivity activity, JDCheckDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Multi-line messages read better left-aligned
        if (dialog.messageView.getLineCount() > 1) {
            dialog.messageView.setGravity(Gravity.LEFT);
        }
    }
}
