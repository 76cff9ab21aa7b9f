/*
 * Opens the order detail page when an order row's content is tapped, reading the order code and
 * business type that OrderItemAdapter stored as view tags.
 */
package com.weltetia.common.jdtravel;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdreactFramework.utils.ReactActivityUtils;

final class OrderDetailClickListener implements View.OnClickListener {
    final OrderItemAdapter adapter;

    OrderDetailClickListener(OrderItemAdapter itemAdapter) {
        this.adapter = itemAdapter;
    }

    @Override
    public final void onClick(View v) {
        String orderCode = (String) v.getTag(R.id.tag_order_code);
        String businessType = (String) v.getTag(R.id.tag_business_type);
        // If either tag is empty, no page opens.
        if (!TextUtils.isEmpty(orderCode) && !TextUtils.isEmpty(businessType)) {
            // Business type 35 maps to detail type 1 and 83 maps to 2; any other type sends an
            // empty type.
            String type = "";
            if ("35".equals(businessType)) {
                type = "1";
            }
            if ("83".equals(businessType)) {
                type = "2";
            }
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("orderId", orderCode);
            intent.putExtra("type", type);
            ReactActivityUtils.startJDReactFlightOrderDetailActivity(this.adapter.loader.mActivity, intent);
        }
    }
}
