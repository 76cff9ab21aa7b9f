/*
 * Shows an HTTP error's message as a centered toast on the loader's activity, once
 * TakeCouponListener has posted this task.
 */
package com.weltetia.common.recommend;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

final class TakeCouponErrorToastRunnable implements Runnable {
    final TakeCouponListener outer;
    final HttpGroup.HttpError error;

    TakeCouponErrorToastRunnable(TakeCouponListener takeCouponListener, HttpGroup.HttpError error) {
        outer = takeCouponListener;
        this.error = error;
    }

    @Override
    public final void run() {
        String err = error.getMessage();
        // An error with no message is dropped and shows no toast.
        if (err != null) {
            ToastUtils.showToastInCenter(outer.loader.myActivity.getThisActivity(), (byte) 1, err, 0);
        }
    }
}
