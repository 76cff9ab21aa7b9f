/*
 * Applies the "message" channel of a channel map to the header's badge: the count when the channel
 * asks for a number, else a red dot only if the channel asks for one.
 */
package com.weltetia.common.babel.view.activity;

import com.weltetia.common.message.PersonalMessageChannel;

import java.util.Map;

/**
 * 设置小红点的执行任务
 */
final class BabelHeadRedPointRunnable implements Runnable{
    final Map channelMap;
    final BabelHead head;

    BabelHeadRedPointRunnable(BabelHead head, Map channelMap) {
        this.head = head;
        this.channelMap = channelMap;
    }

    @Override
    public final void run() {
        // A null map or absent key changes nothing, while a null channel value hides the dot.
        if(channelMap != null && channelMap.containsKey("message")){
            PersonalMessageChannel messageModel = (PersonalMessageChannel) channelMap.get("message");
            if(messageModel != null && messageModel.isShowNumber()){
                head.setMsgRedPointNum(messageModel.num);
            } else {
                head.setRedPointVisibility(messageModel != null ? messageModel.isShowRedDot() : false);
            }
        }
    }
}
