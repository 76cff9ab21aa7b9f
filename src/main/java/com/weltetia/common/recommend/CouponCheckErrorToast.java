/*
 * Runnable posted by CouponCheckListener.onError that shows the HTTP error's message as a centered
 * toast on the loader's activity. When the message is null, no toast is shown.
 */
package com.weltetia.common.recommend;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 获取是否需要验证码之类的错误提示
 *
 */
class CouponCheckErrorToast implements Runnable {
    final CouponCheckListener listener;
    final HttpError error;

    CouponCheckErrorToast(final CouponCheckListener listener, final HttpError error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        String msg = error.getMessage();
        if (msg != null) {
            ToastUtils.showToastInCenter(listener.loader.myActivity.getThisActivity(), (byte) 1, msg, 0);
        }
    }
}
