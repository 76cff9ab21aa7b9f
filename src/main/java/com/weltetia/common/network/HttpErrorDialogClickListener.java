/*
 * Handles button clicks on an HTTP error dialog, choosing behaviour by the request's alert error
 * dialog type. With type 2, cancel closes the current activity; with type 3, confirm opens system
 * settings; any other positive click goes to onConfirm. Both special actions need the group's
 * activity to be an IMyActivity.
 */
package com.weltetia.common.network;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.weltetia.common.frame.IMyActivity;

class HttpErrorDialogClickListener extends HttpErrorHandler.AlertDialogBase {
    final HttpErrorHandler errorHandler;

    HttpErrorDialogClickListener(HttpErrorHandler handler) {
        // AlertDialogBase is an inner class of HttpErrorHandler, so its constructor must be bound
        // to the enclosing handler instance.
        handler.super();
        errorHandler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dismissDialog();
                if (2 == this.errorHandler.httpSetting.getAlertErrorDialogType()) {
                    Activity mactivity = this.errorHandler.httpGroupSetting.getMyActivity();
                    if ((mactivity != null) && (mactivity instanceof IMyActivity))
                        ((IMyActivity) mactivity).post(new FinishActivityTask(this, mactivity), 50);
                }
                break;
            case DialogInterface.BUTTON_POSITIVE:
                if (3 == this.errorHandler.httpSetting.getAlertErrorDialogType()) {
                    dismissDialog();

                    final Activity mactivity = this.errorHandler.httpGroupSetting.getMyActivity();
                    if ((mactivity != null) && (mactivity instanceof IMyActivity)) {
                        Intent intent;
                        // API levels above 10 (Gingerbread MR1) open the general settings screen,
                        // and older ones open wireless settings.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
                            intent = new Intent(Settings.ACTION_SETTINGS);
                        else
                            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);

                        ((IMyActivity) mactivity).startActivityNoException(intent);
                    }
                    // This break skips onConfirm, so with type 3 the positive button only opens
                    // settings. Any other button, such as neutral, matches no case and does
                    // nothing.
                    break;
                }
                onConfirm();
                break;
        }
    }
}
