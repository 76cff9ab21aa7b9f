/*
 * Runnable posted from onPersonalMessageReceived that updates the title bar's message badge from
 * the map entry under the key message.
 */
package com.weltetia.app.mall.faxian;

import android.view.View;

import com.weltetia.common.message.PersonalMessageChannel;

import java.util.Map;

final class ShowMessageBadgeTask implements Runnable {
    final JDFaxianFragment fragment;
    final Map channelMap;

    ShowMessageBadgeTask(JDFaxianFragment fragment, Map channelMap) {
        this.fragment = fragment;
        this.channelMap = channelMap;
    }

    @Override
    public final void run() {
        if (channelMap != null && channelMap.containsKey("message")) {
            PersonalMessageChannel message = (PersonalMessageChannel) channelMap.get("message");
            // A channel that shows a number sets the count; otherwise the red dot is shown or
            // hidden by isShowRedDot.
            if (message.isShowNumber()) {
                fragment.titleBar.setRightNumber(message.num);
            } else {
                fragment.titleBar.setRightPointVisible(message.isShowRedDot() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
