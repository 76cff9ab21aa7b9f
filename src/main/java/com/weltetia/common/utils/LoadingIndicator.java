/*
 * Balances loading calls on one CaptchaPostRunnable helper: each startLoading calls onStart and
 * bumps a counter, and stopLoading calls onEnd once per counted start, leaving the counter at
 * zero.
 */
package com.weltetia.common.utils;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.network.CaptchaPostRunnable;

// 显示加载提示
public final class LoadingIndicator {
    private CaptchaPostRunnable helper;
    private int counter;

    public LoadingIndicator(IMyActivity activity) {
        this.helper = new CaptchaPostRunnable(null, activity);
    }

    public void startLoading() {
        helper.onStart();

        ++counter;
    }

    public void stopLoading() {
        while (counter > 0) {
            helper.onEnd(null);

            --counter;
        }
    }
}
