/*
 * Updates the message badges from a channel map, using the PersonalMessageChannel stored under the
 * "message" key. A numeric badge takes priority over the red dot, and the code never leaves the
 * two shown together. A null map, a missing key or a null channel leaves both badges as they are.
 */
package com.weltetia.app.mall.category;

import com.weltetia.common.message.PersonalMessageChannel;

import java.util.Map;
import android.view.View;

final class MessageBadgeUpdater implements Runnable {
    final JDNewCategoryFragment fragment;
    final Map channelMap;

    MessageBadgeUpdater(JDNewCategoryFragment fragment, Map map) {
        this.fragment = fragment;
        channelMap = map;
    }

    public final void run() {
        if (channelMap == null || !channelMap.containsKey("message")) {
            return;
        }
        PersonalMessageChannel personalmessagechannel = (PersonalMessageChannel) channelMap.get("message");
        if (personalmessagechannel != null) {
            if (personalmessagechannel.isShowNumber()) {
                int j = personalmessagechannel.num;
                // A zero or negative count hides both badges.
                if (j <= 0) {
                    fragment.messageRedDot.setVisibility(View.GONE);
                    fragment.messageNumView.setVisibility(View.GONE);
                    return;
                }
                String s;
                // Counts above 99 are capped: 150 shows "99+", while 42 shows "42".
                if (j > 99) {
                    s = "99+";
                } else {
                    s = "" + j;
                }
                // The dot is hidden before the number is shown so only one badge is visible.
                fragment.messageRedDot.setVisibility(View.GONE);
                fragment.messageNumView.setText(s);
                fragment.messageNumView.setVisibility(View.VISIBLE);
                return;
            }
            // The dot is used only when the number is not.
            if (personalmessagechannel.isShowRedDot()) {
                fragment.messageRedDot.setVisibility(View.VISIBLE);
                fragment.messageNumView.setVisibility(View.GONE);
                return;
            } else {
                // Neither the number nor the dot is wanted, so both badges are hidden.
                fragment.messageNumView.setVisibility(View.GONE);
                fragment.messageRedDot.setVisibility(View.GONE);
            }
        }
    }
}
