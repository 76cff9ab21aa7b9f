package com.weltetia.common.phonecharge.charge.presenter.adapter;

import android.view.View;

import com.weltetia.common.phonecharge.charge.engin.entity.FlowProduct;

/**
 * A row of FlowListAdapter: its pack becomes the highlighted one and is handed to the listener.
 */
final class FlowItemClickListener implements View.OnClickListener {
    final FlowListAdapter adapter;
    final int position;
    final FlowProduct product;

    FlowItemClickListener(FlowListAdapter adapter, int position, FlowProduct product) {
        this.adapter = adapter;
        this.position = position;
        this.product = product;
    }

    public void onClick(View view) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onFlowClick(product, position, false);
        }
    }
}
