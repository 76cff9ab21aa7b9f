package com.weltetia.app.mall.utils;

import android.view.View;

import com.weltetia.app.mall.utils.ui.LoadingDialog;

/**
 * Handles the OK press for the callback message dialog.
 */
class MessageCallbackClickListener implements android.view.View.OnClickListener {

    final ShowMessageWithCallbackRunnable owner;
    final LoadingDialog                      dialog;

    MessageCallbackClickListener(ShowMessageWithCallbackRunnable showMessageWithCallbackRunnable, LoadingDialog callbackShowedDialog) {
        owner = showMessageWithCallbackRunnable;
        dialog = callbackShowedDialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the callback runs. A null callback is allowed and just
        // skips the notification.
        dialog.dismiss();
        if (owner.callback != null) {
            owner.callback.onStepChanged(owner.position);
        }
    }
}
