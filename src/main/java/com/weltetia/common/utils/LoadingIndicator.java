package com.weltetia.common.utils;

import com.weltetia.common.frame.IMyActivity;

// 显示加载提示
public final class LoadingIndicator {
    private LoadingHelper helper;
    private int counter;

    public LoadingIndicator(IMyActivity activity) {
        this.helper = new LoadingHelper(null, activity);
    }

    public void startLoading() {
        helper.onStart();

        ++counter;
    }

    /**
     * Ends once for every startLoading so far, so one call balances any number of starts.
     */
    public void stopLoading() {
        while (counter > 0) {
            helper.onEnd(null);

            --counter;
        }
    }
}
