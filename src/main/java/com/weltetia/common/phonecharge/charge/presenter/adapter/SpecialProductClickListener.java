package com.weltetia.common.phonecharge.charge.presenter.adapter;

import android.view.View;

import com.weltetia.common.phonecharge.charge.engin.entity.FlowProduct;

/**
 * A row of SpecialProductAdapter: a tap chooses its pack, or, on the chosen one, drops the choice;
 * the check marks move and the adapter's listener is told.
 */
final class SpecialProductClickListener implements View.OnClickListener {
    final SpecialProductAdapter adapter;
    final FlowProduct entity;
    final int position;

    SpecialProductClickListener(SpecialProductAdapter adapter, FlowProduct entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    public void onClick(View view) {
        boolean selected = !entity.equals(adapter.selectedProduct);
        adapter.setSelectedProduct(selected ? entity : null);
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onFlowProductClick2(selected ? entity : null, entity.havDiscount ? 1 : 0, selected);
        }
    }
}
