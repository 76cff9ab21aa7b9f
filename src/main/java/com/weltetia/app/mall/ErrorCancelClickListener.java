/*
 * Forwards the dialog's cancel button to ErrorActivity.onDialogClick with code 0, whatever button
 * the dialog reports, so the activity can tell it apart from retry.
 */
package com.weltetia.app.mall;

import android.content.DialogInterface;

/**
 * 取消按钮点击
 */
final class ErrorCancelClickListener implements DialogInterface.OnClickListener {
    final ErrorActivity errorActivity;

    ErrorCancelClickListener(ErrorActivity errorActivity) {
        this.errorActivity = errorActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        errorActivity.onDialogClick(0);
    }
}
