/*
 * Runnable that applies a pushed map to the fragment navigator's message badge. If the "message"
 * entry asks for a number, its count is shown. Otherwise the red dot is shown or hidden by the
 * entry's own flag. A map without the key leaves the badge unchanged.
 */
package com.weltetia.common.babel.view.activity;

import com.weltetia.common.message.PersonalMessageChannel;

import java.util.Map;

class HeadFragmentRedPointUpdater implements Runnable {
    final BabelHeadFragment fragment;
    final Map data;

    HeadFragmentRedPointUpdater(BabelHeadFragment parent, Map push) {
        fragment = parent;
        data = push;
    }

    @Override
    public void run() {
        boolean handled = false;
        if (data != null && data.containsKey("message")) {
            PersonalMessageChannel message = (PersonalMessageChannel) data.get("message");
            if (message != null && message.isShowNumber()) {
                handled = true;
                fragment.navigator.setMsgRedPointNum(message.num);
            }
            if (!handled) {
                // A null entry under the key hides the dot.
                fragment.navigator.setRedPointVisibility(message != null ? message.isShowRedDot() : false);
            }
        }
    }
}
