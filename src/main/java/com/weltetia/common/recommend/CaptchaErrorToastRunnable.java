/*
 * Shows an HTTP error's message as a centered toast on the loader's activity, once
 * CaptchaCheckListener has posted this task.
 */
package com.weltetia.common.recommend;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CaptchaErrorToastRunnable implements Runnable {
    final CaptchaCheckListener outer;
    final HttpGroup.HttpError error;

    CaptchaErrorToastRunnable(CaptchaCheckListener captchaCheckListener, HttpGroup.HttpError error) {
        outer = captchaCheckListener;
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
