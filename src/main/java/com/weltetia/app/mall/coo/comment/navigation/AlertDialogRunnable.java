/*
 * Builds and shows a one-button alert for an activity, falling back to a string resource when no
 * message is given. The left button is wired so that pressing it cancels the dialog and finishes
 * the activity. EvaluateApi.showAlert hands an instance to the activity's post.
 */
package com.weltetia.app.mall.coo.comment.navigation;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

final class AlertDialogRunnable implements Runnable {
    final String message;
    final BaseActivity activity;

    AlertDialogRunnable(String message, BaseActivity activity) {
        this.message = message;
        this.activity = activity;
    }

    @Override
    public final void run() {
        JDDialog createJdDialogWithStyle1_redbg;
        // TextUtils.isEmpty treats null and "" alike, so both get the default hint text instead of
        // an empty dialog.
        if (TextUtils.isEmpty(message)) {
            createJdDialogWithStyle1_redbg = JDDialogFactory.getInstance().createJdDialogWithStyle1_redbg(activity, activity.getString(R.string.alert_comment_hint_message), activity.getString(R.string.ok), 3);
        } else {
            createJdDialogWithStyle1_redbg = JDDialogFactory.getInstance().createJdDialogWithStyle1_redbg(activity, message, activity.getString(R.string.ok), 3);
        }
        createJdDialogWithStyle1_redbg.setOnLeftButtonClickListener(new AlertCancelClickListener(this, createJdDialogWithStyle1_redbg));
        createJdDialogWithStyle1_redbg.show();
    }
}
