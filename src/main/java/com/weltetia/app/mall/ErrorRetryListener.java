/*
 * Dialog button handler that forwards a click to the error activity as
 * DialogInterface.BUTTON_POSITIVE, whatever the which argument is.
 */
package com.weltetia.app.mall;

import android.content.DialogInterface;

class ErrorRetryListener implements DialogInterface.OnClickListener {
    final ErrorActivity errorActivity;

    ErrorRetryListener(ErrorActivity errorActivity) {
        this.errorActivity = errorActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        errorActivity.onDialogClick(DialogInterface.BUTTON_POSITIVE);
    }
}
