/*
 * Looks up the "message" entry of a channel map and, when it is present, passes it as a
 * PersonalMessageChannel to the activity's access$6800. The quick-menu setup calls that same
 * method.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.message.PersonalMessageChannel;

import java.util.Map;

final class ChannelMapRunnable implements Runnable {
    final JshopDynaFragmentActivity activity;
    final Map channelMap;

    ChannelMapRunnable(JshopDynaFragmentActivity jshopDynaFragmentActivity, Map map) {
        this.activity = jshopDynaFragmentActivity;
        this.channelMap = map;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A null map, or a map without the key, does nothing. A key mapped to null still passes
        // null on.
        if (this.channelMap != null && this.channelMap.containsKey("message")) {
            PersonalMessageChannel personalMessageChannel = (PersonalMessageChannel) this.channelMap.get("message");
            JshopDynaFragmentActivity.access$6800(this.activity, personalMessageChannel);
        }
    }
}
