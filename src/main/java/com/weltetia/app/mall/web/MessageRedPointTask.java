/*
 * Runnable that updates the web view's message badge from a PersonalMessageChannel stored under
 * the key "message" in a raw Map.
 */
package com.weltetia.app.mall.web;

import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.common.message.PersonalMessageChannel;

import java.util.Map;

class MessageRedPointTask implements Runnable
{
    final CommonMFragment fragment;
    final Map params;

    MessageRedPointTask(CommonMFragment fragment, Map params)
    {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void run()
    {
        PersonalMessageChannel channel;
        // Does nothing if params is null or has no "message" key.
        if(params != null && params.containsKey("message")) {
            channel = (PersonalMessageChannel) params.get("message");
            // If the channel asks for a number, the count is shown. Otherwise the red dot is
            // switched on or off, and a null channel hides it.
            if(channel != null && channel.isShowNumber()) {
                fragment.mJdWebView.setMsgRedPointNum(channel.num);
            } else {
                fragment.mJdWebView.setRedPointVisibility(channel != null && channel.isShowRedDot());
            }
        }
    }
}
