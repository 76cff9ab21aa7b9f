/*
 * Dismisses the given dialog by cancelling it when the attached view is clicked, and takes no
 * other action on the order.
 */
package com.jd.lib.now.dash;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class CancelDialogListener implements View.OnClickListener{
    final OrderAdapter adapter;
    final JDDialog jdDialog;

    CancelDialogListener(OrderAdapter adapter, JDDialog jdDialog) {

        this.adapter = adapter;
        this.jdDialog = jdDialog;
    }

    @Override
    public void onClick(View v) {
        jdDialog.cancel();
    }
}
