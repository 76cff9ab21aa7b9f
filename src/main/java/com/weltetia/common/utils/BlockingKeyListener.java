/*
 * Dialog key listener that reports every key event as handled, so keys such as Back never reach
 * the dialog's default handling.
 */
package com.weltetia.common.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BlockingKeyListener implements DialogInterface.OnKeyListener {
    BlockingKeyListener() {
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
