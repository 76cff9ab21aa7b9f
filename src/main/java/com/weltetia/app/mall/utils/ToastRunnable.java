/*
 * Task that shows the message as a short toast on the activity returned by getThisActivity(); the
 * stored user is never read.
 */
package com.weltetia.app.mall.utils;

import android.widget.Toast;

import com.weltetia.common.frame.IMyActivity;

class ToastRunnable implements Runnable {
    final LoginUser user;
    final IMyActivity activity;
    final String message;

    ToastRunnable(LoginUser user, IMyActivity activity, String message) {
        this.user = user;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getThisActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
