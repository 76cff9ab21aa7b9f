package com.weltetia.common.phonecharge.charge.presenter.adapter;

import android.view.View;

import com.weltetia.common.phonecharge.charge.engin.entity.RscFlowProduct;

/**
 * A data-pack cell of NineGridAdapter: a special pack goes on to the special-pack screen (the
 * choice stays where it was); any other amount becomes the chosen one.
 */
final class FlowPriceClickListener implements View.OnClickListener {
    final NineGridAdapter adapter;
    final RscFlowProduct.FaceProductsBean entity;
    final boolean isSpecial;
    final int position;

    FlowPriceClickListener(NineGridAdapter adapter, RscFlowProduct.FaceProductsBean entity, boolean isSpecial, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.isSpecial = isSpecial;
        this.position = position;
    }

    public void onClick(View view) {
        if (!isSpecial) {
            adapter.selectedFlowPosition = position;
            adapter.notifyDataSetChanged();
        }
        if (adapter.listener != null) {
            adapter.listener.onFlowItemClick(entity, isSpecial, position, adapter.selectedFlowPosition);
        }
    }
}
