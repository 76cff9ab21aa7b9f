/*
 * Runnable posted by CouponTakeListener.onError that shows the HTTP error's message as a centered
 * toast on the loader's activity. When the message is null, no toast is shown.
 */
package com.weltetia.common.recommend;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 领取优惠券的错误提示逻辑
 *
 */
class CouponTakeErrorToast implements Runnable {
    final CouponTakeListener parent;
    final HttpError error;

    CouponTakeErrorToast(final CouponTakeListener parent, final HttpError error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        String msg = error.getMessage();
        if (msg != null) {
            ToastUtils.showToastInCenter(parent.loader.myActivity.getThisActivity(), (byte) 1, msg, 0);
        }
    }
}
