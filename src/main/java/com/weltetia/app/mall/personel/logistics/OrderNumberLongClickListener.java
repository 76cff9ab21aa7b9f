/*
 * Long-click handler that, when the view is a TextView, logs a click event and copies the view's
 * text to the clipboard, showing the copy-order-id message.
 */
package com.weltetia.app.mall.personel.logistics;

import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class OrderNumberLongClickListener implements View.OnLongClickListener
{
    final LogisticsOrderDetail orderDetail;

    OrderNumberLongClickListener(LogisticsOrderDetail orderDetail)
    {
        this.orderDetail = orderDetail;
    }

    @Override
    public boolean onLongClick(View v)
    {
        if (v instanceof TextView) {
            JDMtaUtils.onClick(orderDetail, "OrderCenter_OrderNumber", orderDetail.getClass().getName(), "3");
            OrderHelper.copyToClipboard(orderDetail.getThisActivity(), ((TextView)v).getText().toString(), orderDetail.getString(R.string.order_detail_copy_order_id));
        }
        // Returning true marks the long click as consumed even when the view is not a TextView, so
        // no further click handling follows it.
        return true;
    }
}
