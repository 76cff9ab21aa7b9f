package com.weltetia.app.mall.category;

import com.weltetia.common.message.PersonalMessageChannel;

import java.util.Map;

/**
 * Applies the "message" channel state to the badge views: a number, a red dot, or neither.
 */
final class MessageBadgeUpdater implements Runnable {
    final JDNewCategoryFragment fragment;
    final Map channelMap;

    MessageBadgeUpdater(JDNewCategoryFragment fragment, Map map) {
        this.fragment = fragment;
        channelMap = map;
    }

    public final void run() {
        // With no map or no "message" entry, the badges are left as they are.
        if (channelMap == null || !channelMap.containsKey("message")) {
            return;
        }
        PersonalMessageChannel personalmessagechannel = (PersonalMessageChannel) channelMap.get("message");
        if (personalmessagechannel != null) {
            if (personalmessagechannel.isShowNumber()) {
                int j = personalmessagechannel.num;
                // 8 is View.GONE; a zero or negative count hides both badges.
                if (j <= 0) {
                    fragment.messageRedDot.setVisibility(8);
                    fragment.messageNumView.setVisibility(8);
                    return;
                }
                String s;
                // Counts above 99 show as "99+", e.g. 150 gives "99+" and 42 gives "42".
                if (j > 99) {
                    s = "99+";
                } else {
                    s = "" + j;
                }
                fragment.messageRedDot.setVisibility(8);
                fragment.messageNumView.setText(s);
                fragment.messageNumView.setVisibility(0);
                return;
            }
            // The dot is used only when the number is not; 0 is View.VISIBLE.
            if (personalmessagechannel.isShowRedDot()) {
                fragment.messageRedDot.setVisibility(0);
                fragment.messageNumView.setVisibility(8);
                return;
            } else {
                fragment.messageNumView.setVisibility(8);
                fragment.messageRedDot.setVisibility(8);
            }
        }
    }
}
