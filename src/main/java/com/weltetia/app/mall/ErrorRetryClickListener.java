/*
 * Forwards the dialog's retry button to ErrorActivity.onDialogClick with
 * DialogInterface.BUTTON_POSITIVE, a fixed code whatever the which argument is, distinct from the
 * 0 used for cancel.
 */
package com.weltetia.app.mall;

import android.content.DialogInterface;

/**
 * 重试按钮点击
 */
final class ErrorRetryClickListener implements DialogInterface.OnClickListener {
    final ErrorActivity errorActivity;

    ErrorRetryClickListener(ErrorActivity errorActivity) {
        this.errorActivity = errorActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        errorActivity.onDialogClick(DialogInterface.BUTTON_POSITIVE);
    }
}
