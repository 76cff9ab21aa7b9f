/*
 * Shows the message of a failed HTTP request as a short toast on the coupons list activity. If
 * getMessage returns null, nothing is shown.
 */
package com.weltetia.common.sample;

import android.widget.Toast;

import com.weltetia.jdsdk.network.toolbox.HttpError;

class ShowErrorToastRunnable implements Runnable
{
    final CouponsListListener updater;
    
    final HttpError val$error;
    
    ShowErrorToastRunnable(final CouponsListListener updater, final HttpError val$error) {
        super();
        this.updater = updater;
        this.val$error = val$error;
    }
    
    @Override
    public void run() {
        final String msg = this.val$error.getMessage();
        if (msg != null) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.updater.couponsListActivity, msg, 0).show();
        }
    }
}
