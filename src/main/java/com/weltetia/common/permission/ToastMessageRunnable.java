/*
 * Shows a short toast with the given message using the application context.
 */
package com.weltetia.common.permission;

import android.widget.Toast;

import com.weltetia.common.BaseApplication;

final class ToastMessageRunnable implements Runnable {
        final String val$message;

        ToastMessageRunnable(String message) {
             this.val$message = message;
        }

        public final void run() {
            // Duration 0 equals Toast.LENGTH_SHORT.
            Toast.makeText(BaseApplication.getInstance(), this.val$message, 0).show();
        }
    }
