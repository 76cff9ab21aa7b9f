/*
 * Runnable that updates the title bar's message indicator from a map of message channels keyed by
 * name.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.common.message.PersonalMessageChannel;

import java.util.Map;

final class MessageChannelTask implements Runnable {
    final JDPersonalFragment fragment;
    final Map channelMap;

    MessageChannelTask(JDPersonalFragment fragment, Map channelMap) {
        this.fragment = fragment;
        this.channelMap = channelMap;
    }

    public final void run() {
        // A null map, or one without a "message" entry, leaves the indicator unchanged.
        if ((this.channelMap == null) || (!this.channelMap.containsKey("message"))) {
            return;
        }
        Object channel = (PersonalMessageChannel) this.channelMap.get("message");
        // The count takes priority: when isShowNumber is true, the number is shown and the red dot
        // is not touched.
        if (((PersonalMessageChannel) channel).isShowNumber()) {
            this.fragment.titleBar.setMessageCount(((PersonalMessageChannel) channel).num);
            return;
        }
        int visibility;
        // Otherwise 0 (View.VISIBLE) shows the dot and 8 (View.GONE) hides it.
        if (((PersonalMessageChannel) channel).isShowRedDot()) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        this.fragment.titleBar.setMessageRedDotVisibility(visibility);
    }
}
