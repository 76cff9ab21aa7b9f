/*
 * Clears every cookie in the Tencent X5 WebView cookie store when run, using the given activity as
 * the context.
 */
package com.weltetia.common.utils;

import com.weltetia.common.frame.IMyActivity;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

final class CookieClearRunnable implements Runnable {
    final IMyActivity myActivity;

    CookieClearRunnable(IMyActivity imyactivity) {
        this.myActivity = imyactivity;
    }

    public final void run() {
        try {
            // Nothing happens unless both the wrapper and its Activity exist. Any Throwable from
            // the cookie calls is swallowed.
            if (this.myActivity != null && this.myActivity.getThisActivity() != null) {
                // createInstance has to come first so that the getInstance call used for sync has
                // an instance to return.
                CookieSyncManager.createInstance(this.myActivity.getThisActivity());
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }
        } catch (Throwable _ex) {
        }
    }
}
