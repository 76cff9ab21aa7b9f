/*
 * Runnable that sets the BabelHead's message badge from a pushed map. If the "message" entry asks
 * for a number, its count is shown. Otherwise the red dot follows the entry's dot flag. A map
 * without that key changes nothing.
 */
package com.weltetia.common.babel.view.activity;

import com.weltetia.common.message.PersonalMessageChannel;

import java.util.Map;

class HeadRedPointUpdater implements Runnable {
    final BabelHead head;
    final Map data;

    HeadRedPointUpdater(BabelHead parent, Map push) {
        head = parent;
        data = push;
    }

    @Override
    public void run() {
        boolean handled = false;
        if (data != null && data.containsKey("message")) {
            PersonalMessageChannel message = (PersonalMessageChannel) data.get("message");
            if (message != null && message.isShowNumber()) {
                handled = true;
                head.setMsgRedPointNum(message.num);
            }
            if (!handled) {
                // A null entry under the key hides the dot.
                head.setRedPointVisibility(message != null ? message.isShowRedDot() : false);
            }
        }
    }

}
