/*
 * Confirm-button handler for a dialog on MainFrameActivity: it calls MainFrameActivity.access$7200
 * with true and only then dismisses the dialog, so that call runs while the dialog is still
 * showing.
 */
package com.weltetia.app.mall;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * 确认对话框监听器
 */
final class MainFrameConfirmDialogListener implements View.OnClickListener {
    final MainFrameActivity activity;
    final JDDialog dialog;

    MainFrameConfirmDialogListener(MainFrameActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        MainFrameActivity.access$7200(activity, true);
        dialog.dismiss();
    }
}
