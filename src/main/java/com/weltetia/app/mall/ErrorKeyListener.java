/*
 * Dialog key handler that consumes Back and Search by returning true, so neither key closes the
 * dialog; any other key returns false and gets default handling.
 */
package com.weltetia.app.mall;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ErrorKeyListener implements DialogInterface.OnKeyListener {
    final ErrorActivity errorActivity;

    ErrorKeyListener(ErrorActivity errorActivity) {
        this.errorActivity = errorActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_SEARCH:
                return true;
        }
        return false;
    }
}
