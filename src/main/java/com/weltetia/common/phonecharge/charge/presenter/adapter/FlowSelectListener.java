package com.weltetia.common.phonecharge.charge.presenter.adapter;

import com.weltetia.common.phonecharge.charge.engin.entity.FlowProduct;

/**
 * Told when a row of SpecialProductAdapter is tapped: the pack now chosen (null once the chosen one
 * is tapped again), 1 when the pack has a discount, else 0, and whether a pack is chosen.
 */
public interface FlowSelectListener {
    default void onFlowProductClick2(FlowProduct flowProduct, int discountType, boolean selected) {
        onFlowClick(flowProduct, -1, false);
    }

    /**
     * A row of FlowListAdapter is tapped (needGoto: it leads to another screen). A listener
     * overrides one of the two: each hands the choice to the other.
     */
    default void onFlowClick(FlowProduct flowProduct, int position, boolean needGoto) {
        onFlowProductClick2(flowProduct, flowProduct != null && flowProduct.havDiscount ? 1 : 0, flowProduct != null);
    }
}
