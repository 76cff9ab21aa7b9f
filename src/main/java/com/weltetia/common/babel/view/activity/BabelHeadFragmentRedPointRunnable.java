/*
 * Applies the "message" channel from a channel map to the fragment navigator's badge. It shows the
 * channel's count when the channel asks for a number, and otherwise shows a red dot only when the
 * channel asks for one.
 */
package com.weltetia.common.babel.view.activity;

import com.weltetia.common.message.PersonalMessageChannel;

import java.util.Map;

/**
 * 设置小红点的执行任务
 */
final class BabelHeadFragmentRedPointRunnable implements Runnable{
    final Map channelMap;
    final BabelHeadFragment fragment;

    BabelHeadFragmentRedPointRunnable(BabelHeadFragment fragment, Map channelMap) {
        this.fragment = fragment;
        this.channelMap = channelMap;
    }

    @Override
    public final void run() {
        // A null map or a missing key leaves the badge untouched, while a key mapped to null hides
        // the red dot.
        if(channelMap != null && channelMap.containsKey("message")){
            PersonalMessageChannel messageModel = (PersonalMessageChannel) channelMap.get("message");
            if(messageModel != null && messageModel.isShowNumber()){
                fragment.navigator.setMsgRedPointNum(messageModel.num);
            } else {
                fragment.navigator.setRedPointVisibility(messageModel != null && messageModel.isShowRedDot());
            }
        }
    }
}
