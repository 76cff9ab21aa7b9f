/*
 * Updates the shop activity's message badge from a channel map, showing a number, a red dot or
 * nothing. Number mode takes precedence over red-dot mode, and each branch leaves at most one of
 * the two views visible.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.common.message.PersonalMessageChannel;

import java.util.Map;

final class GoodShopMessageBadgeUpdater implements Runnable {
    final JShopGoodShopActivity activity;
    /**
     * A raw map whose "message" entry is cast to PersonalMessageChannel; other keys are ignored.
     */
    final Map channelMap;

    GoodShopMessageBadgeUpdater(JShopGoodShopActivity activity, Map map) {
        this.activity = activity;
        channelMap = map;
    }

    @Override
    public final void run() {
        int num;
        // When the map is null, lacks the key, or holds a null channel, the badge views are left
        // exactly as they were.
        if (channelMap != null && channelMap.containsKey("message")) {
            PersonalMessageChannel personalMessageChannel = (PersonalMessageChannel) channelMap.get("message");
            if (personalMessageChannel != null) {
                if (personalMessageChannel.isShowNumber()) {
                    num = personalMessageChannel.num;
                    if (num <= 0) {
                        activity.msgPoint.setVisibility(View.GONE);
                        activity.msgNum.setVisibility(View.GONE);
                        return;
                    }
                    String valueOf = String.valueOf(num);
                    // Counts are capped for display, so 7 shows "7" while 150 shows "99+"; a count
                    // of zero or below hides the badge instead.
                    if (num > 99) {
                        valueOf = "99+";
                    }
                    activity.msgPoint.setVisibility(View.GONE);
                    activity.msgNum.setText(valueOf);
                    activity.msgNum.setVisibility(View.VISIBLE);
                    return;
                } else if (personalMessageChannel.isShowRedDot()) {
                    activity.msgPoint.setVisibility(View.VISIBLE);
                    activity.msgNum.setVisibility(View.GONE);
                    return;
                } else {
                    activity.msgPoint.setVisibility(View.GONE);
                    activity.msgNum.setVisibility(View.GONE);
                    return;
                }
            }
        }
    }
}
