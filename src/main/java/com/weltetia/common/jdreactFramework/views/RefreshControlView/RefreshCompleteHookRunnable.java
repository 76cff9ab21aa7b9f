/*
 * Resumes a held refresh completion: it logs under the layout's tag, then calls
 * notifyUIRefreshComplete with true.
 */
package com.weltetia.common.jdreactFramework.views.RefreshControlView;

import com.weltetia.corelib.utils.Log;

class RefreshCompleteHookRunnable implements Runnable {

    final JDReactPullToRefreshBasicFrameLayout outer;

    RefreshCompleteHookRunnable(JDReactPullToRefreshBasicFrameLayout outer) {
        this.outer=outer;
    }

    @Override
    public void run() {
        Log.d(outer.LOG_TAG, "mRefreshCompleteHook resume.");
        outer.notifyUIRefreshComplete(true);
    }
}
