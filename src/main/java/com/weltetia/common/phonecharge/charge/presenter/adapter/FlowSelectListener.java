package com.weltetia.common.phonecharge.charge.presenter.adapter;

import com.weltetia.common.phonecharge.charge.engin.entity.FlowProduct;

/**
 * Told when a row of SpecialProductAdapter is tapped: the pack now chosen (null once the chosen one
 * is tapped again), 1 when the pack has a discount, else 0, and whether a pack is chosen.
 */
public interface FlowSelectListener {
    void onFlowProductClick2(FlowProduct flowProduct, int discountType, boolean selected);
}
