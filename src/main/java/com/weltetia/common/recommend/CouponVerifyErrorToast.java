/*
 * Runnable posted by CouponVerifyListener.onError that shows a centered toast on the application
 * context. The error message only decides whether a toast appears; the text shown is a fixed
 * literal.
 */
package com.weltetia.common.recommend;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.widget.ToastUtils;

class CouponVerifyErrorToast implements Runnable {
    final CouponVerifyListener parent;
    final HttpError error;

    CouponVerifyErrorToast(final CouponVerifyListener parent, final HttpError error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        String msg = error.getMessage();
        if (msg != null) {
            ToastUtils.showToastInCenter(parent.activity.getApplicationContext(), (byte) 1, "领光啦", 0);
        }
    }
}
