/*
 * Runnable that shows a LoadingDialog with a message and an OK button. Through
 * MessageCallbackClickListener, the button dismisses the dialog and passes the stored position to
 * the ShippingCallback. That listener reads the callback and position fields through its owner
 * reference.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.ShippingCallback;
import com.weltetia.app.mall.utils.ui.LoadingDialog;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;

final class ShowMessageWithCallbackRunnable implements Runnable {

    final BaseActivity    activity;
    final ShippingCallback callback;
    /**
     * Passed unchanged to onStepChanged when OK is clicked.
     */
    final int             position;
    final String          message;

    ShowMessageWithCallbackRunnable(BaseActivity baseActivity, ShippingCallback shippingCallback, int i, String message) {
        activity = baseActivity;
        callback = shippingCallback;
        position = i;
        this.message = message;
    }

    public void run() {
        LoadingDialog callbackShowedDialog = new LoadingDialog(activity);
        // A failing show() is swallowed, printed only when error logging is on, so the button and
        // message below are still set.
        try {
            callbackShowedDialog.show();
        } catch (Throwable throwable) {
            if (Log.E) {
                throwable.printStackTrace();
            }
        }
        callbackShowedDialog.setButton(activity.getString(R.string.ok), new MessageCallbackClickListener(ShowMessageWithCallbackRunnable.this, callbackShowedDialog));
        callbackShowedDialog.setMessage(message);
    }
}
