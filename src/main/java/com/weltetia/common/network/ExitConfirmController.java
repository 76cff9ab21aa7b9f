package com.weltetia.common.network;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.ui.DialogController;

final class ExitConfirmController extends DialogController {

    ExitConfirmController() {
        super();
    }

    // Swallow all key events so the dialog cannot be dismissed by keys
    @Override
    public boolean onKey(DialogInterface dialoginterface, int keycode, KeyEvent keyevent) {
        return true;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int which) {
        switch (which) {
            // Only the positive button exits the app, and other buttons do nothing here.
            case DialogInterface.BUTTON_POSITIVE:
                BaseFrameUtil.exitAll();
                break;

            default:
                break;
        }
    }
}
