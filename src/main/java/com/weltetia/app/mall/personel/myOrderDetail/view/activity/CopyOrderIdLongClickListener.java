/*
 * On a long press of the order-number text, logs an OrderCenter_OrderNumber click and copies
 * whatever text the pressed view currently shows to the clipboard.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CopyOrderIdLongClickListener implements View.OnLongClickListener {
    final OrderDetailActivity activity;

    CopyOrderIdLongClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // The cast requires that this listener be attached only to a TextView; any other view type
        // throws ClassCastException here.
        TextView orderid = (TextView) v;
        JDMtaUtils.onClick(activity, "OrderCenter_OrderNumber", activity.getClass().getName(), "2");
        OrderHelper.copyToClipboard(activity.getThisActivity(),
                orderid.getText().toString(),
                activity.getString(R.string.order_detail_copy_order_id));
        // Returning true consumes the event, so no ordinary click follows the copy.
        return true;
    }

}
