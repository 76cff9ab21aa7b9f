/*
 * Binding-based twin of the dim text toggle. A tap collapses dimText to one line or expands it to
 * two, swaps dimArrow between the pull-down and pack-up images, and logs the direction ("2"
 * collapse, "1" expand). The expanded state is stored in commodity.isDimOpen.
 */
package com.weltetia.app.mall.settlement.commodity.adapter;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.ordercommodity.FillOrderCommodityItemBinding;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ProductDimToggleClickListener implements View.OnClickListener {
    final FillOrderCommodityAdapter presenter;
    final OrderCommodity commodity;
    final FillOrderCommodityItemBinding binding;

    ProductDimToggleClickListener(FillOrderCommodityAdapter presenter,
                            OrderCommodity commodity,
                            FillOrderCommodityItemBinding binding) {
        this.presenter = presenter;
        this.commodity = commodity;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        // True means the text is currently expanded. For example, a tap starting from false shows
        // two lines with the pack-up arrow and leaves the flag true.
        if (commodity.isDimOpen) {
            //关闭
            JDMtaUtils.sendCommonData(presenter.context, "ProductList_ProductButtonV", "2", "onClick", this.getClass().getSimpleName(), "", "", "", "Neworder_ProductListView", "");
            binding.dimArrow.setImageResource(R.drawable.order_fill_commodity_pull_down);
            binding.dimText.setMaxLines(1);
        } else {
            //打开
            JDMtaUtils.sendCommonData(presenter.context, "ProductList_ProductButtonV", "1", "onClick", this.getClass().getSimpleName(), "", "", "", "Neworder_ProductListView", "");
            binding.dimArrow.setImageResource(R.drawable.order_fill_commodity_pack_up);
            binding.dimText.setMaxLines(2);
        }

        commodity.isDimOpen = !commodity.isDimOpen;

    }
}
