/*
 * Applies the "message" channel's state to the order list's title badge, showing either a number
 * or a red dot.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import android.view.View;
import com.weltetia.common.message.PersonalMessageChannel;

import java.util.Map;

final class MyOrderMessageTask implements Runnable {
    final MyOrderListActivity activity;
    final Map channelMap;

    MyOrderMessageTask(MyOrderListActivity activity, Map channelMap) {
        this.activity = activity;
        this.channelMap = channelMap;
    }

    @Override
    public final void run() {
        // A null map, or one without the "message" key, leaves the badge as it was; the stored
        // value is cast to PersonalMessageChannel.
        if (this.channelMap != null && this.channelMap.containsKey("message")) {
            PersonalMessageChannel personalMessageChannel = (PersonalMessageChannel) this.channelMap.get("message");
            if (personalMessageChannel.isShowNumber()) {
                activity.setRedNumber(personalMessageChannel.num);
            } else {
                // When no number is to be shown, the dot is made visible or removed from layout
                // with GONE.
                activity.redPoint.setVisibility(personalMessageChannel.isShowRedDot() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
