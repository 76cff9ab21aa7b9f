/*
 * Click handler for a commodity's expand button. Each click flips the commodity's isOpen flag,
 * asks the owning OrderCommodityAdapter to rebind the main promotion section into the same holder,
 * and then sends one click-tracking record that carries the order type.
 */
package com.weltetia.app.mall.settlement.commodity.adapter;

import android.view.View;

import com.weltetia.app.mall.settlement.address.SettlementUtils;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

/**
 * 切换商品的展开状态, 重新绑定 holder 并上报点击埋点
 */

final class HolderClickListener implements View.OnClickListener {
    final OrderCommodity commodity;
    final OrderCommodityAdapter.CommodityViewHolder holder;
    final List menuList;
    final OrderCommodityAdapter adapter;

    HolderClickListener(OrderCommodityAdapter adapter, OrderCommodity commodity, OrderCommodityAdapter.CommodityViewHolder holder, List tabs) {
        this.adapter = adapter;
        this.commodity = commodity;
        this.holder = holder;
        menuList = tabs;
    }

    @Override
    public final void onClick(View v) {
        commodity.isOpen = !commodity.isOpen;
        // The rebind must come after the flip so that bindMainPromotion reads the new isOpen
        // value; menuList is passed back exactly as it was given at construction.
        adapter.bindMainPromotion(holder, commodity, menuList);
        JDMtaUtils.sendCommonData(adapter.context, "ProductList_Products_ButtonV", "", "onClick", getClass().getSimpleName(),
                SettlementUtils.getOrderType(adapter.order), "", "", "Neworder_ProductListView", "");

    }
}
