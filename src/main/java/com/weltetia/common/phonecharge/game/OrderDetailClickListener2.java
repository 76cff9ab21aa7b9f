/*
 * Opens the game charge detail screen for one order on click, passing the order id as the string
 * extra "orderId". Nothing happens when the adapter's host has no baseActivity. The intent is
 * built from the adapter's activity and started through it in a frame without navigation.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.phonecharge.model.GameOrder;

/** 订单详情事件 */
final class OrderDetailClickListener2 implements View.OnClickListener {

    private final GameOrder order;

    private final ChargeRecordAdapter holder;

    OrderDetailClickListener2(ChargeRecordAdapter holder, GameOrder order) {
        super();
        this.holder = holder;
        this.order = order;
    }

    @Override
    public final void onClick(View v) {
        if(this.holder.host.baseActivity != null){
            Intent intent = new Intent(this.holder.activity.getThisActivity(),
            GameChargeDetailActivity.class);
            intent.putExtra("orderId", String.valueOf(this.order.orderId));
            this.holder.activity.startActivityInFrameWithNoNavigation(intent);
        }
    }
}
