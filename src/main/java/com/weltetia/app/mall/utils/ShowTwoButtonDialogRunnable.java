/*
 * Runnable that shows a LoadingDialog whose message is firstText. Its single button, labelled
 * secondText, dismisses it through DismissTwoButtonClickListener.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.app.mall.utils.ui.LoadingDialog;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;

class ShowTwoButtonDialogRunnable implements Runnable {

    final BaseActivity activity;
    final CommonUtil   util;
    final String       firstText;
    final String       secondText;

    ShowTwoButtonDialogRunnable(CommonUtil util, BaseActivity activity, String firstText, String secongText) {
        this.util = util;
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secongText;
    }

    public void run() {
        LoadingDialog showingDialog = new LoadingDialog(activity);
        try {
            showingDialog.show();
        } catch (Throwable throwable) {
            if (Log.E) {
                throwable.printStackTrace();
            }
        }

        // Here the message is set before the button; both steps run after the guarded show
        // attempt, whether or not it succeeded.
        showingDialog.setMessage(firstText);
        showingDialog.setButton(secondText, new DismissTwoButtonClickListener(ShowTwoButtonDialogRunnable.this, showingDialog));
    }
}
