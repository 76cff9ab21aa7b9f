/*
 * On tap, flips a suit commodity's isOpen flag, rebuilds its icon list through the adapter's
 * bindSuitIconList, and sends an analytics click event tagged with the current order's type.
 */
package com.weltetia.app.mall.settlement.commodity.adapter;

import android.view.View;

import com.weltetia.app.mall.ordercommodity.SuitItemContentBinding;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class IconListToggleClickListener implements View.OnClickListener {
    final FillOrderCommodityAdapter presenter;
    final OrderCommodity commodity;
    final SuitItemContentBinding binding;

    IconListToggleClickListener(FillOrderCommodityAdapter presenter,
                                OrderCommodity commodity,
                                SuitItemContentBinding binding) {
        this.presenter = presenter;
        this.commodity = commodity;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        // Flipped before the rebind so bindSuitIconList sees the new state.
        commodity.isOpen = !commodity.isOpen;
        // invalidateAll marks every expression in the binding dirty, so anything bound to the
        // commodity is re-evaluated on the next frame along with the manual rebind below.
        binding.invalidateAll();
        presenter.bindSuitIconList(binding, commodity, commodity.iconList);
        JDMtaUtils.sendCommonData(presenter.context, "ProductList_Products_ButtonV", "", "onClick", this.getClass().getSimpleName(), SettlementTextHelper.getOrderType(presenter.currentOrder), "", "", "Neworder_ProductListView", "");
    }
}
