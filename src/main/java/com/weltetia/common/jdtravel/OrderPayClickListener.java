/*
 * Starts payment for an order when its pay button is tapped, using the order code, business type
 * and amount that OrderItemAdapter set as the button's tags.
 */
package com.weltetia.common.jdtravel;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class OrderPayClickListener implements View.OnClickListener {
    final OrderItemAdapter adapter;

    OrderPayClickListener(OrderItemAdapter itemAdapter) {
        this.adapter = itemAdapter;
    }

    @Override
    public final void onClick(View v) {
        JDMtaUtils.onClickWithPageId(this.adapter.loader.mActivity, "Airticket_Mine_GotoPay", this.adapter.loader.mActivity.getClass().getSimpleName(), "AirTicket_Mine");
        String orderCode = (String) v.getTag(R.id.tag_order_code);
        String businessType = (String) v.getTag(R.id.tag_business_type);
        String orderMoney = (String) v.getTag(R.id.tag_order_money);
        // Every tag must be non-empty; otherwise the click is logged but no payment starts. The
        // "0" and empty arguments go to PayUtils.doPay unchanged.
        if (!TextUtils.isEmpty(orderCode) && !TextUtils.isEmpty(businessType) && !TextUtils.isEmpty(orderMoney)) {
            PayUtils.doPay(this.adapter.loader.mActivity, orderCode, "0", businessType, orderMoney, "");
        }
    }
}
