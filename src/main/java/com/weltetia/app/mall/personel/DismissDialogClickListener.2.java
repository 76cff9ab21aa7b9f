package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DismissDialogClickListener implements View.OnClickListener {
    final JDDialog jdDialog;

    DismissDialogClickListener(JDDialog jdDialog) {
        this.jdDialog = jdDialog;
    }

    @Override
    public final void onClick(View v) {
        // The OK button only closes the dialog; nothing is recorded and nothing else follows.
        jdDialog.dismiss();
    }
}
