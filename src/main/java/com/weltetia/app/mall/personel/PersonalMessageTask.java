/*
 * Reads the unread count of the "message" channel from a channel map and passes it to the older
 * order list's badge; as a Runnable it can be posted and run later.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.message.PersonalMessageChannel;

import java.util.Map;

/**
 * The message channel's unread count goes to the older order list's badge.
 */
final class PersonalMessageTask implements Runnable {
    final MyGoodsOrderListActivity activity;
    final Map<String, PersonalMessageChannel> channels;

    PersonalMessageTask(MyGoodsOrderListActivity activity, Map<String, PersonalMessageChannel> channels) {
        this.activity = activity;
        this.channels = channels;
    }

    @Override
    public final void run() {
        // A null map and a map without a "message" entry both give a count of 0, so the badge is
        // set to 0 instead of failing.
        PersonalMessageChannel channel = channels == null ? null : channels.get("message");
        activity.updateBadgeCount(channel == null ? 0 : channel.num);
    }
}
