/*
 * Click handler that closes the dialog it was built with; onClick only calls dismiss, and the
 * PassengerAdapter reference is just held alongside.
 */
package com.weltetia.common.jdtravel.adapter;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DismissDialogListener implements View.OnClickListener {
    final JDDialog jdDialog;
    final PassengerAdapter orderAdapter;

    DismissDialogListener(PassengerAdapter orderAdapterdiglog, JDDialog jdcialog) {
        orderAdapter = orderAdapterdiglog;
        jdDialog = jdcialog;
    }

    @Override
    public final void onClick(View view) {
        jdDialog.dismiss();
    }
}
