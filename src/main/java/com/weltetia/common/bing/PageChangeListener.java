package com.weltetia.common.bing;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The intro's messages: 64 asks for the profile again, 65 (the phone check passed) registers with the assistant.
 */
final class PageChangeListener extends Handler {

    private final JDXBIntroActivity activity;

    PageChangeListener(JDXBIntroActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.destroyed) {
            return;
        }
        if (msg.what == 64) {
            activity.loadXBProfile();
        } else if (msg.what == 65) {
            JDXBIntroActivity.registerXiaobing(activity);
        }
    }
}
