/*
 * Dismisses the error dialog when the back key arrives.
 */
package com.weltetia.app.mall;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 键盘键监听，点击返回键dismiss
 */
final class ErrorKeyDismissListener implements DialogInterface.OnKeyListener {
    final ErrorActivity errorActivity;

    ErrorKeyDismissListener(ErrorActivity errorActivity) {
        this.errorActivity = errorActivity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
        }
        // Only keyCode is checked, so both the down and up events of one back press call dismiss;
        // returning false leaves the event unconsumed.
        return false;
    }
}
