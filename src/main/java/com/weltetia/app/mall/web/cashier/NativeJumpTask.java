/*
 * Performs the native jump chosen by NativeQueryListener. It stops the web view and passes the
 * activity id plus the fragment's own arguments to target page 245. Half a second later it runs
 * BabelBackTask to settle the web screen.
 */
package com.weltetia.app.mall.web.cashier;

import android.os.Bundle;

import com.weltetia.common.jump.JumpUtil;

class NativeJumpTask implements Runnable {
    final NativeQueryListener queryListener;

    NativeJumpTask(NativeQueryListener queryListener) {
        this.queryListener = queryListener;
    }

    @Override
    public void run() {
        queryListener.context.fragment.mJdWebView.stopLoading();
        Bundle b = new Bundle();
        b.putString("activityId", queryListener.activityId);
        // putAll runs after the activityId entry, so an argument with the same key replaces it.
        b.putAll(queryListener.context.fragment.getArguments());
        if (!queryListener.context.fragment.mJdWebView.hasOnceShowPage || queryListener.fromGenToken) {
            queryListener.context.mActivity.isDisposeableUnableExitAnim = true;
            b.putBoolean("disposableUdnableAnim", true);
        }
        JumpUtil.toTargetPage(queryListener.context.mActivity, 245, b);
        queryListener.context.fragment.post(new BabelBackTask(this),500);
    }
}
