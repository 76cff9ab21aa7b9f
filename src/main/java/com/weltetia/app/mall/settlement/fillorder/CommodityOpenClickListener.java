/*
 * Toggles the expanded state of one commodity row in a SettlementProductView and logs the click
 * with the order type.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.view.View;

import com.weltetia.app.mall.settlement.FillOrderMtaUtils;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.common.entity.OrderCommodity;

// 订单商品控件展开与收起
class CommodityOpenClickListener implements View.OnClickListener {
    final SettlementProductView part;
    final OrderCommodity commodity;

    CommodityOpenClickListener(SettlementProductView part, OrderCommodity commodity) {
        this.part = part;
        this.commodity = commodity;
    }

    @Override
    public void onClick(View view) {
        // commodity.isOpen is read at click time, while the row's part and commodity are fixed
        // when the listener is made.
        part.expandOrCollapse(part.promotionIconLayout, commodity.isOpen, commodity, false);
        FillOrderMtaUtils.onClickEventWithPageId("Neworder_Products_ButtonV", "", SettlementTextHelper.getOrderType(part.order),
                "SettleAccounts_OrderNew");
    }
}
