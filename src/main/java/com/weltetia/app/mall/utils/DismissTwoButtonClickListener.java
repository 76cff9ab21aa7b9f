/*
 * Handler for the single button that ShowTwoButtonDialogRunnable labels with its second text. A
 * click dismisses the LoadingDialog this handler was created for.
 */
package com.weltetia.app.mall.utils;

import android.view.View;

import com.weltetia.app.mall.utils.ui.LoadingDialog;

class DismissTwoButtonClickListener implements android.view.View.OnClickListener {

    final ShowTwoButtonDialogRunnable owner;
    final LoadingDialog                  dialog;

    DismissTwoButtonClickListener(ShowTwoButtonDialogRunnable showTwoButtonDialogRunnable, LoadingDialog dialog) {
        owner = showTwoButtonDialogRunnable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
