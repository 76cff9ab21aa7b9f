/*
 * Click handler for the suit promotion section. Each click flips the commodity's isOpen flag, has
 * the adapter rebind that section into the stored item view and LinearLayout with the same suit
 * list, and then sends one click-tracking record that carries the order type.
 */
package com.weltetia.app.mall.settlement.commodity.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.app.mall.settlement.address.SettlementUtils;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

/**
 * 切换商品的展开状态, 重新绑定并上报点击埋点
 */

final class ToggleClickListener implements View.OnClickListener {
    final OrderCommodity commodity;
    final LinearLayout list;
    final View itemView;
    final List suitList;
    final OrderCommodityAdapter adapter;

    ToggleClickListener(OrderCommodityAdapter adapter, OrderCommodity commodity, View itemView,
                                LinearLayout ll, List suitList) {
        this.adapter = adapter;
        this.commodity = commodity;
        this.itemView = itemView;
        list = ll;
        this.suitList = suitList;
    }

    @Override
    public final void onClick(View v) {
        // The flag lives on the shared OrderCommodity, so the new state is still there when this
        // row is bound again; bindSuitPromotion runs after the flip so it reads the new value.
        commodity.isOpen = !commodity.isOpen;
        adapter.bindSuitPromotion(itemView, list, commodity, suitList);
        JDMtaUtils.sendCommonData(adapter.context, "ProductList_Products_ButtonV", "", "onClick", getClass().getSimpleName(),
                SettlementUtils.getOrderType(adapter.order), "", "", "Neworder_ProductListView", "");

    }
}
