/*
 * Opens a customer chat about a phone-charge order after logging the click.
 * ChargeOrderBindRunnable attaches it to layout3, and it reaches the activity through that
 * runnable's listener.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

import com.weltetia.common.phonecharge.game.ChargeUtils;
import com.weltetia.common.phonecharge.model.ChargeOrder;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ShareChargeOrderListener implements View.OnClickListener {
    final ChargeOrderBindRunnable parentRunnable;
    final ChargeOrder order;

    ShareChargeOrderListener(ChargeOrderBindRunnable parentRunnable, ChargeOrder order) {
        this.parentRunnable = parentRunnable;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // The event is logged against the activity's base context, with the activity's class name
        // rather than this listener's.
        JDMtaUtils.onClickWithPageId(parentRunnable.listener.activity.getBaseContext(), "PhoneChargeOrder_DongDong", parentRunnable.listener.activity.getClass().getName(), "PhoneCharge_OrderDetailMain");
        // The chat gets an empty first argument, the product key jd_phone_order_shoujichongzhi,
        // the order id, the money formatted by the activity's formatPrice, the creation time and a
        // fixed icon image.
        ChargeUtils.startDongDongChat(parentRunnable.listener.activity,
                "",
                "jd_phone_order_shoujichongzhi",
                order.orderId,
                parentRunnable.listener.activity.formatPrice(String.valueOf(order.money)),
                order.created,
                "https://img.cdn.example/n1/s120x120/phone_order_icon.png");
    }
}
