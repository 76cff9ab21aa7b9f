/*
 * Runnable that restarts the app through BaseFrameUtil, using the activity of the
 * ClearAllCacheListener that posted it after starting the cache clearing.
 */
package com.weltetia.app.mall.more;

import com.weltetia.common.BaseFrameUtil;

final class RestartAppRunnable implements Runnable {
    final ClearAllCacheListener owner;

    RestartAppRunnable(ClearAllCacheListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BaseFrameUtil
                .getInstance().restartApp(owner.activity.getThisActivity());
    }
}
