/*
 * Runnable that applies an unread-message result to the title: it reads the PersonalMessageChannel
 * stored under the key "message" and shows either its count or a plain red dot.
 */
package com.weltetia.app.mall.personel.home;

import android.view.View;

import com.weltetia.common.message.PersonalMessageChannel;

import java.util.Map;

/**
 * 消息未读数更新Runnable
 */
class MessageBadgeUpdater implements Runnable {

    final JDPersonalFragment fragment;
    final Map messageData;

    MessageBadgeUpdater(JDPersonalFragment fragment, Map messageData) {
        this.fragment = fragment;
        this.messageData = messageData;
    }

    @Override
    public void run() {
        // A null map, or one without the key, leaves the badge unchanged.
        if (messageData != null && messageData.containsKey("message")) {
            PersonalMessageChannel messageChannel = (PersonalMessageChannel) messageData.get("message");
            // Number mode takes precedence; otherwise the dot is shown or hidden by isShowRedDot.
            if (messageChannel.isShowNumber()) {
                fragment.homeTitle.setMessageNumber(messageChannel.num);
            } else {
                fragment.homeTitle.setMessagePointVisible(messageChannel.isShowRedDot() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
