/*
 * Click handler for an order's express-number header: after a tracking event it opens the order
 * detail, unless the clicked TextView currently has a text selection.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;
import com.weltetia.app.mall.personel.util.OrderJumpHelper;

/**
 * Express number header.
 * 
 */
final class OrderFollowClickListener implements View.OnClickListener {

    final OrderListAdapter2 adapter;
    final Order order;

    OrderFollowClickListener(OrderListAdapter2 orderListAdapter,
                                    Order order) {
        this.adapter = orderListAdapter;
        this.order = order;
    }

    @Override
    public final void onClick(View v) {
        OrderJumpHelper.sendOrderCenterData(adapter.mActivity.getThisActivity(), adapter.trackId, "OrderList_OrderFollow", "", adapter.trackPage);

        // When not selected, jump to order detail.
        if (!(v instanceof TextView)) {
            // Views that are not TextViews always open the detail.
            adapter.openOrderDetail(order);
            return;
        }

        TextView textView = (TextView) v;
        // Equal start and end means there is no selection; when the user has selected part of the
        // number, for example to copy it, the list stays open.
        if (textView.getSelectionStart() == textView.getSelectionEnd()) {
            adapter.openOrderDetail(order);
        }
    }

}
