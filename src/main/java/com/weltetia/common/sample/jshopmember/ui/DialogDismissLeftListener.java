/*
 * Handles the dialog's left button: it logs the press under a header-view tag, then dismisses the
 * dialog it holds.
 */
package com.weltetia.common.sample.jshopmember.ui;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.corelib.utils.Log;

/**
 * 关闭dialog listener
 */
final class DialogDismissLeftListener implements View.OnClickListener {
    final JDDialog dialog;

    DialogDismissLeftListener(JDDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Log.d("JshopMemberHeadView", "left btn");
        dialog.dismiss();
    }
}
