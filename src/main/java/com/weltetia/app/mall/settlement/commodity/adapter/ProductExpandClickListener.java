/*
 * Expands or collapses a main product's icon list. A tap inverts commodity.isOpen, marks the whole
 * item binding dirty, rebuilds the icons with bindMainIconList2, and logs a click event carrying
 * the current order type.
 */
package com.weltetia.app.mall.settlement.commodity.adapter;

import android.view.View;

import com.weltetia.app.mall.ordercommodity.FillOrderCommodityItemBinding;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ProductExpandClickListener implements View.OnClickListener {
    final FillOrderCommodityAdapter presenter;
    final OrderCommodity commodity;
    final FillOrderCommodityItemBinding binding;

    ProductExpandClickListener(FillOrderCommodityAdapter presenter,
                               OrderCommodity commodity,
                               FillOrderCommodityItemBinding binding) {
        this.presenter = presenter;
        this.commodity = commodity;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        // The flag flips before the rebind below, so bindMainIconList2 is called with the
        // commodity already in its new state.
        commodity.isOpen = !commodity.isOpen;
        binding.invalidateAll();
        presenter.bindMainIconList2(binding, commodity, commodity.iconList);
        JDMtaUtils.sendCommonData(presenter.context, "ProductList_Products_ButtonV", "", "onClick", this.getClass().getSimpleName(), SettlementTextHelper.getOrderType(presenter.currentOrder), "", "", "Neworder_ProductListView", "");
    }
}
