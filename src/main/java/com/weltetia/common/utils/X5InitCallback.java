/*
 * Callback for X5 environment initialization that logs when the core and the view finish
 * initializing; the view's boolean result is ignored.
 */
package com.weltetia.common.utils;

import com.weltetia.corelib.utils.Log;
import com.tencent.smtt.sdk.QbSdk;

final class X5InitCallback implements QbSdk.PreInitCallback {
    @Override
    public void onCoreInitFinished() {
        Log.d(X5Utils.TAG, "onCoreInitFinished");
    }

    @Override
    public void onViewInitFinished(boolean b) {
        Log.d(X5Utils.TAG, "onViewInitFinished");
    }
}
