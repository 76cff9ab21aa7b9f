/*
 * Runs after the wheel stops on a no-win or unsuccessful response, showing the response's prompt
 * text as a long toast when it is non-empty and the view is shown.
 */
package com.weltetia.common.babel.view.view.lottery;

import android.text.TextUtils;
import android.widget.Toast;

import com.weltetia.jdsdk.widget.JDToast;

class PromptToastRunnable implements Runnable {
    private final AwardRequestCallback callback;
    private final String msg;

    PromptToastRunnable(AwardRequestCallback callback, String msg) {
        this.callback = callback;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(msg)) {
            if (callback.wheelView.isShow) {
                JDToast.makeText(callback.wheelView.context, msg, Toast.LENGTH_LONG).show();
            }
        }

        // Cleared even when no toast appears, so the finished action is not kept.
        callback.wheelView.pendingAction = null;
    }
}
