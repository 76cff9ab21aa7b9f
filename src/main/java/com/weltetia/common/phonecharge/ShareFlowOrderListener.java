/*
 * Opens a customer chat about a flow order after logging the click, passing the order id, the
 * formatted online payment, the creation time and a fixed icon image.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

import com.weltetia.common.phonecharge.game.ChargeUtils;
import com.weltetia.common.phonecharge.model.FlowOrderDetail;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.text.DecimalFormat;

class ShareFlowOrderListener implements View.OnClickListener {
    final PhoneChargeFlowOrderDetailActivity activity;
    final FlowOrderDetail orderDetail;

    ShareFlowOrderListener(PhoneChargeFlowOrderDetailActivity activity, FlowOrderDetail orderDetail) {
        this.activity = activity;
        this.orderDetail = orderDetail;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "DataChargeOrder_DongDong", activity.getClass().getName(), "DataCharge_OrderDetailMain");
        // The 0.00 pattern always gives two decimals: onlinePay 9.5 becomes "9.50" and 12 becomes
        // "12.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // The product key here is jd_phone_order_liuliang, and orderId goes through String.valueOf
        // before it is passed.
        ChargeUtils.startDongDongChat(activity,
                "",
                "jd_phone_order_liuliang",
                String.valueOf(orderDetail.orderId),
                decimalFormat.format(orderDetail.onlinePay),
                orderDetail.created,
                "https://img.cdn.example/n1/s120x120/flow_order_icon.png");
    }
}
