/*
 * Click handler that closes the TipDialog2 given at construction; onClick does nothing with the
 * stored activity.
 */
package com.jd.lib.now;

import android.view.View;

import com.jd.lib.now.view.TipDialog2;

final class DashDialogDismissListener implements View.OnClickListener {
    final DashMainActivity activity;

    final TipDialog2 dialog;

    DashDialogDismissListener(DashMainActivity dashMainActivity, TipDialog2 tipDialog2) {
        this.activity = dashMainActivity;
        this.dialog = tipDialog2;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
