/*
 * Runnable that updates the web view's message badge from a channel map. If the map holds a
 * message channel that shows a number, the count is set; otherwise the red dot is shown or hidden
 * according to the channel, and hidden when the channel is null.
 */
package com.weltetia.app.mall;

import com.weltetia.common.message.PersonalMessageChannel;

import java.util.Map;

class CommonMFragmentRedPointTask implements Runnable {
    final CommonMFragment fragment;
    final Map channelMap;

    CommonMFragmentRedPointTask(CommonMFragment fragment, Map channelMap) {
        this.fragment = fragment;
        this.channelMap = channelMap;
    }

    @Override
    public void run() {
        if (channelMap != null && channelMap.containsKey("message")) {
            PersonalMessageChannel channel = (PersonalMessageChannel) channelMap.get("message");
            if (channel != null && channel.isShowNumber()) {
                fragment.mJdWebView.setMsgRedPointNum(channel.num);
            } else {
                fragment.mJdWebView.setRedPointVisibility(channel != null ? channel.isShowRedDot() : false);
            }
        }
    }
}
