/*
 * Handles a tap on a category's receive switch: it flips the category's subscribeFlag in place,
 * logs an Open or Close event named after the category type, then sends the new setting to the
 * server. The flag is changed before the request, so when the request fails PoorNetworkRunnable
 * flips it back.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.view.View;

import com.weltetia.app.mall.messagecenter.push.MessageCenterRequests;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 订阅分类接收消息的开关按钮
 */
class OptionToggleListener implements View.OnClickListener {

    final MessageCategoryAdapter adapter;

    OptionToggleListener(MessageCategoryAdapter owner) {
        adapter = owner;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // The reply runnables read selectedChannel from the adapter rather than a captured copy,
        // so it must still name this category when they run.
        adapter.selectedChannel = adapter.categories.get(position);
        switch (adapter.selectedChannel.getSubscribeFlag()) {
            // Any flag other than 1, including 0, becomes 1.
            case 1:
                adapter.selectedChannel.subscribeFlag = 0;
                break;
            default:
                adapter.selectedChannel.subscribeFlag = 1;
                break;
        }

        // A type outside "1" to "5" leaves the event id empty.
        String eventId = "";
        if ("1".equals(adapter.selectedChannel.type)) {
            eventId = "MSGOption_Logistics";
        } else if ("2".equals(adapter.selectedChannel.type)) {
            eventId = "MSGOption_Discount";
        } else if ("3".equals(adapter.selectedChannel.type)) {
            eventId = "MSGOption_Product";
        } else if ("4".equals(adapter.selectedChannel.type)) {
            eventId = "MSGOption_Community";
        } else if ("5".equals(adapter.selectedChannel.type)) {
            eventId = "MSGOption_SystemNotice";
        }
        String result = adapter.selectedChannel.getSubscribeFlag() == 1 ? "Open" : "Close";
        JDMtaUtils.onClick(adapter.context, eventId, adapter.context.getClass().getName(), result);

        MessageCenterRequests.modifyUserSubscription(adapter.selectedChannel,
                new OptionToggleCallback(this, v));
    }

}
