/*
 * Click handler for the loading dialog's button: it dismisses the dialog, then finishes the
 * activity held by the ShowDialogRunnable that built the dialog.
 */
package com.weltetia.app.mall.utils;

import android.view.View;

import com.weltetia.app.mall.utils.ui.LoadingDialog;

class DialogDismissListener implements View.OnClickListener {
    final ShowDialogRunnable outer;
    final LoadingDialog dialog;

    DialogDismissListener(ShowDialogRunnable outer, LoadingDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
        outer.activity.finish();
    }
}
