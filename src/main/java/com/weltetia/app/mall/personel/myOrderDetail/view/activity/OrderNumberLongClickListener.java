/*
 * Long-press handler on the cancel-progress screen. It records an order-number tracking event,
 * then has OrderHelper copy the displayed order id text to the clipboard along with a
 * copy-confirmation string.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class OrderNumberLongClickListener implements View.OnLongClickListener {
    
    final CancelProgressActivity activity;

    OrderNumberLongClickListener(CancelProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        JDMtaUtils.onClick(activity, "OrderCenter_OrderNumber", activity.getClass().getName(), "1");
        OrderHelper.copyToClipboard(activity.getThisActivity(), activity.orderIdText.getText().toString(), activity.getString(R.string.order_detail_copy_order_id));
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
