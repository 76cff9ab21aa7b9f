/*
 * Handler for the OK button that ShowMessageDialogRunnable adds to its LoadingDialog. A click
 * dismisses that one dialog and does nothing else.
 */
package com.weltetia.app.mall.utils;

import android.view.View;

import com.weltetia.app.mall.utils.ui.LoadingDialog;

class DismissMessageClickListener implements android.view.View.OnClickListener {

    final ShowMessageDialogRunnable owner;
    final LoadingDialog               dialog;

    DismissMessageClickListener(ShowMessageDialogRunnable showMessageDialogRunnable, LoadingDialog showingDialog) {
        owner = showMessageDialogRunnable;
        dialog = showingDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
