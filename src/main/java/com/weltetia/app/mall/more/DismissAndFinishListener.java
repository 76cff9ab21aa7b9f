/*
 * Confirmation-dialog button handler for FeedbackActivity. It always dismisses the dialog and,
 * when isFinishActivity was true at construction, also finishes the activity.
 */
package com.weltetia.app.mall.more;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * 描述：确认对话框
 */
final class DismissAndFinishListener implements View.OnClickListener {
    final FeedbackActivity activity;
    final JDDialog jdDialog;
    /**
     * Fixed per listener instance; false leaves the activity open after the dialog closes.
     */
    final boolean isFinishActivity;

    DismissAndFinishListener(FeedbackActivity activity, JDDialog jdDialog,
                             boolean isFinishActivity) {
        this.activity = activity;
        this.jdDialog = jdDialog;
        this.isFinishActivity = isFinishActivity;
    }

    @Override
    public final void onClick(View v) {
        jdDialog.dismiss();
        if (isFinishActivity) {
            activity.finish();
        }
    }
}
