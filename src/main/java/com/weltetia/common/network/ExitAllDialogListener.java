/*
 * A dialog controller whose positive button exits the whole app through BaseFrameUtil.exitAll;
 * other buttons do nothing here.
 */
package com.weltetia.common.network;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.ui.DialogController;

final class ExitAllDialogListener extends DialogController {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(which) {
        case DialogInterface.BUTTON_POSITIVE:
            BaseFrameUtil.exitAll();
            break;
        }
    }
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes every key, so the back key cannot dismiss this dialog.
        return true;
    }
}
