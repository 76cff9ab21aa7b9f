/*
 * Runs after the wheel stops following a failed draw request, showing the fixed sorry string as a
 * long toast if the view is shown, then clearing pendingAction.
 */
package com.weltetia.common.babel.view.view.lottery;

import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.JDToast;

class SorryToastRunnable implements Runnable {
    private final AwardRequestCallback callback;

    SorryToastRunnable(AwardRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.wheelView.isShow) {
            JDToast.makeText(callback.wheelView.context,
                    callback.wheelView.getResources().getString(R.string.babel_wheel_sorry),
                    Toast.LENGTH_LONG).show();
        }

        callback.wheelView.pendingAction = null;
    }
}
