/*
 * Updates the message badge from the channel stored under the key message. A channel that shows a
 * number sets that number on the badge. Otherwise the red dot shows only when the channel asks for
 * it, and a null channel hides it. A null map or one without the key changes nothing.
 */
package com.weltetia.app.mall;

import com.weltetia.common.message.PersonalMessageChannel;

import java.util.Map;

class CommonMFragment$20 implements Runnable {
    final /* synthetic */ CommonMFragment this$0;
    final /* synthetic */ Map val$map;

    CommonMFragment$20(CommonMFragment commonMFragment, Map map) {
        this.this$0 = commonMFragment;
        this.val$map = map;
    }

    public void run() {
        if (this.val$map != null && this.val$map.containsKey("message")) {
            PersonalMessageChannel channel = (PersonalMessageChannel) this.val$map.get("message");
            if (channel != null && channel.isShowNumber()) {
                this.this$0.mJdWebView.setMsgRedPointNum(channel.num);
            } else {
                this.this$0.mJdWebView.setRedPointVisibility(channel != null ? channel.isShowRedDot() : false);
            }
        }
    }
}
