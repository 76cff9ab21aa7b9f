/*
 * Runnable that shows the HTTP error's message as a toast on the coupon list listener's activity,
 * and does nothing when the message is null.
 */
package com.weltetia.common.sample;

import android.widget.Toast;

import com.weltetia.common.utils.HttpGroup;

final class ErrorToastRunnable implements Runnable {
        final HttpGroup.HttpError error;
        final CouponListHttpListener owner;

        ErrorToastRunnable(CouponListHttpListener owner2, HttpGroup.HttpError httpError) {
            owner = owner2;
            error = httpError;
        }

        @Override
        public final void run() {
            String message = error.getMessage();
            if (message != null) {
                // Toast duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(owner.activity, message, 0).show();
            }
        }
    }
