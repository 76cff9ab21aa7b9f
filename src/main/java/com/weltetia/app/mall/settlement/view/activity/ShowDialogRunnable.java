package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

/**
 * Creates the dialog if needed and shows it with the given title
 */
class ShowDialogRunnable implements Runnable {

    final MixPayMentActivity activity;
    final String title;

    ShowDialogRunnable(MixPayMentActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        // The steps below assume createLoadingDialog has assigned activity.loadingDialog.
        if (activity.loadingDialog == null) {
            activity.createLoadingDialog();
        }
        // An empty title keeps the dialog's current title.
        if (!TextUtils.isEmpty(title)) {
            activity.loadingDialog.setTitle(title);
        }
        // show is skipped when the dialog is already showing.
        if (!activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }
}
