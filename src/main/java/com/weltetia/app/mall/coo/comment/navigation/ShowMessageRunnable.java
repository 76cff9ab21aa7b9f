/*
 * Shows message in a one-button dialog labelled with the ok string, posted by
 * EvaluateApi.showMessage. Unlike AlertDialogRunnable, it adds no click listener and leaves the
 * activity running.
 */
package com.weltetia.app.mall.coo.comment.navigation;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialogFactory;

final class ShowMessageRunnable implements Runnable {
    final EvaluateApi owner;
    final BaseActivity activity;
    final String message;

    ShowMessageRunnable(EvaluateApi owner, BaseActivity activity, String message) {
        this.owner = owner;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        JDDialogFactory.getInstance().createJdDialogWithStyle1_redbg(activity, message, activity.getString(R.string.ok)).show();
    }
}
