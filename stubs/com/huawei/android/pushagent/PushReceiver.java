/*
 * Stand-in for the Huawei push SDK (com.huawei.android.pushagent), which is not served by any
 * registry. Push is a service that can't be had here: this is a plain stand-in written from the
 * app's calls.
 */
package com.huawei.android.pushagent;

import android.content.BroadcastReceiver;

/**
 * Base of the receivers that the push service sends to.
 */
public abstract class PushReceiver extends BroadcastReceiver {

    /**
     * What the user did with a push notification.
     */
    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN, PLUGINRSP
    }
}
