/*
 * Click controller for the splash exit dialog that keeps the base DialogController handling and
 * adds one button case.
 */
package com.weltetia.app.mall;

import android.content.DialogInterface;

import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.ui.DialogController;

/**
 * 退出对话框监听器
 */
final class SplashExitDialogListener extends DialogController {

    final SplashFragment fragment;

    SplashExitDialogListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The base handling runs first for every button; only BUTTON_NEUTRAL then exits all
        // activities through BaseFrameUtil.exitAll.
        super.onClick(dialog, which);
        switch (which) {
        case DialogInterface.BUTTON_NEUTRAL:
            BaseFrameUtil.exitAll();
            break;
        }
    }
}
