/*
 * Dialog key listener that consumes every key event, so a back press never reaches the dialog's
 * default handling.
 */
package com.weltetia.common.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyBlocker implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
