/*
 * Handles clicks on the request error dialog. The negative button cancels the request. Depending
 * on the setting's alert dialog type, the positive button either retries the request or cancels it
 * and opens the device settings.
 */
package com.weltetia.common.network;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.weltetia.common.frame.IMyActivity;

final class ErrorDialogClickListener extends HttpErrorHandler.ErrorAlertDialog {

     ErrorDialogClickListener(final HttpErrorHandler parent) {
        parent.super();
        this.errorHandler = parent;
    }
    final HttpErrorHandler errorHandler;

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        switch (which) {
        case DialogInterface.BUTTON_NEGATIVE:
            cancelRequest();
            // With alert type 2, cancelling also finishes the current activity, through a posted
            // task rather than inside this click callback; nothing happens if there is no
            // activity.
            int actionNegative = errorHandler.httpSetting.getAlertErrorDialogType();
            if (actionNegative == 2) {
                IMyActivity myActivity = errorHandler.httpGroupSetting.getMyActivity();
                if (myActivity != null) {
                    myActivity.post(new DismissActivityTask(this, myActivity), 50);
                }
            }
            break;
        case DialogInterface.BUTTON_POSITIVE:
            int actionPositive = errorHandler.httpSetting.getAlertErrorDialogType();
            // With alert type 3 the positive button does not retry; it cancels the request and
            // sends the user to system settings. Any other type retries.
            if (actionPositive == 3) {
                cancelRequest();
                IMyActivity myActivity = errorHandler.httpGroupSetting.getMyActivity();
                if (myActivity != null) {
                    final Intent newWireLessIntent;
                    // API levels above 10 open the general settings screen, and older ones the
                    // wireless settings screen.
                    if (Build.VERSION.SDK_INT > 10) {
                        newWireLessIntent = new Intent(Settings.ACTION_SETTINGS);
                    } else {
                        newWireLessIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    }
                    myActivity.startActivityNoException(newWireLessIntent);
                }
            } else {
                retryRequest();
            }
            break;
        }
    }
}
