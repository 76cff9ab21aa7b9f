/*
 * Task that shows a LoadingDialog on the given activity with the message and an OK button.
 * Pressing the button dismisses the dialog and finishes the activity through
 * DialogDismissListener.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.LoadingDialog;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;

final class ShowDialogRunnable implements Runnable {
    final BaseActivity activity;
    final String message;

    ShowDialogRunnable(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        LoadingDialog dialog;
        dialog = new LoadingDialog(activity);
        try {
        dialog.show();
        } catch (Throwable e) {
        if (Log.E)
            e.printStackTrace();
        }
        dialog.setButton(activity.getString(R.string.ok), new DialogDismissListener(
                this, dialog));
        dialog.setMessage(message);
    }
}
