package com.weltetia.app.mall.worthbuy.view.adapter;

import android.view.View;

/**
 * Outer listener of a product row: the row's position waits for a refresh after a detail visit,
 * a like or an opened feedback layer; a submitted dislike removes the row.
 */
final class ProductClickListener implements View.OnClickListener {
    final WorthbuyMainAdapter adapter;
    final int position;

    ProductClickListener(WorthbuyMainAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.pendingPosition = position;
        if ("submit".equals(v.getTag())) {
            adapter.removePendingItem();
            adapter.showFeedbackTip();
        }
    }
}
