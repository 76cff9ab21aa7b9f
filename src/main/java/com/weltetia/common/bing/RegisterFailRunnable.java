package com.weltetia.common.bing;

import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Not registered: says so, and the intro stays for another try.
 */
final class RegisterFailRunnable implements Runnable {

    private final JDXBIntroActivity activity;

    RegisterFailRunnable(JDXBIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.showToast("注册失败，请重试");
    }
}
