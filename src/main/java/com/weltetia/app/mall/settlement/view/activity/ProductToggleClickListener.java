/*
 * Click handler for one product group's expand toggle. It passes the layout, commodity and list it
 * was built with to productLayoutMoreClick, together with the commodity's isOpen flag and false.
 * It then logs a click event with the order type.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.common.entity.OrderCommodity;

import java.util.List;

final class ProductToggleClickListener implements View.OnClickListener {
    
    final NewFillOrderActivity activity;
    
    final LinearLayout layout;
    
    final OrderCommodity commodity;
    
    final List<OrderCommodity> list;
    
    ProductToggleClickListener(NewFillOrderActivity activity, 
            LinearLayout layout,
            OrderCommodity commodity,
            List<OrderCommodity> list){
        this.activity = activity;
        this.layout = layout;
        this.commodity = commodity;
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        // isOpen is read when the click happens, not when the listener is built.
        activity.productLayoutMoreClick(layout, commodity.isOpen, commodity, list,
                        false);
        activity.onClickEventWithPageId(
                "Neworder_Products_ButtonV", "", activity.getOrderType(),
                "SettleAccounts_OrderNew");
    }
}
