package com.weltetia.common.bing;

import android.app.Activity;

/**
 * The bing screens' session: a screen that is finishing drops the kept profile, so the next one asks for it again.
 */
final class BingSessionManager {

    private BingSessionManager() {
    }

    static void release(Activity activity) {
        if (activity.isFinishing()) {
            BingConfig.set(null);
        }
    }
}
