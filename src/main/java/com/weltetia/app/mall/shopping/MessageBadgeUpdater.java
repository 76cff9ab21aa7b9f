/*
 * Runnable that updates the message badge from the map entry under the key message, cast to
 * PersonalMessageChannel. The channel selects one of three states: a numeric count, a plain red
 * dot, or nothing. No branch leaves the dot and the number visible together.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.message.PersonalMessageChannel;

import java.util.Map;

class MessageBadgeUpdater implements Runnable {
    final JDShoppingCartFragment fragment;
    final Map dataMap;

    MessageBadgeUpdater(JDShoppingCartFragment fragment, Map map) {
        this.fragment = fragment;
        dataMap = map;
    }

    @Override
    public void run() {

        // A null map, a missing key or a null value leaves the badge untouched; a value of another
        // type would fail the cast.
        if (dataMap != null && dataMap.containsKey("message")) {
            PersonalMessageChannel center = (PersonalMessageChannel) dataMap.get("message");
            if (center != null) {
                if (center.isShowNumber()) {//显示消息个数
                    int num = center.num;
                    // A zero or negative count hides both views even though number display is
                    // requested.
                    if (num <= 0) {
                        fragment.msgPointIcon.setVisibility(View.GONE);
                        fragment.msgNumText.setVisibility(View.GONE);
                    } else {
                        // Counts above 99 are capped, e.g. 5 shows 5 and 120 shows 99+.
                        String numUpTo = (num > 99) ? "99+" : "" + num;
                        fragment.msgPointIcon.setVisibility(View.GONE);
                        fragment.msgNumText.setText(numUpTo);
                        fragment.msgNumText.setVisibility(View.VISIBLE);
                    }
                } else if (center.isShowRedDot()) {//显示消息红点
                    fragment.msgPointIcon.setVisibility(View.VISIBLE);
                    fragment.msgNumText.setVisibility(View.GONE);
                } else {//隐藏消息提示
                    fragment.msgPointIcon.setVisibility(View.GONE);
                    fragment.msgNumText.setVisibility(View.GONE);
                }
            }
        }

    }
}
