/*
 * Runnable that shows a LoadingDialog on the given activity, then gives it an OK button that
 * dismisses it and sets its message text.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.LoadingDialog;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;

final class ShowMessageDialogRunnable implements Runnable {

    final BaseActivity activity;
    final String       message;

    ShowMessageDialogRunnable(BaseActivity baseActivity, String message) {
        activity = baseActivity;
        this.message = message;
    }

    public void run() {
        LoadingDialog showingDialog = new LoadingDialog(activity);
        // A Throwable from show() is only printed when error logging is on. The button and message
        // are still set on the same dialog object afterwards.
        try {
            showingDialog.show();
        } catch (Throwable throwable) {
            if (Log.E) {
                throwable.printStackTrace();
            }
        }
        showingDialog.setButton(activity.getString(R.string.ok), new DismissMessageClickListener(ShowMessageDialogRunnable.this, showingDialog));
        showingDialog.setMessage(message);
    }
}
