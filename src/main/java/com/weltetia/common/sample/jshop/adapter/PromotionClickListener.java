/*
 * Marks the adapter's promotion info as expanded and asks nextPageLoader to redraw, which is what
 * makes the change visible. Clicks never collapse it again.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.view.View;

/**
 * 促销事件。
 */
final class PromotionClickListener implements View.OnClickListener {
    final JShopPromotionAdapter adapter;

    PromotionClickListener(JShopPromotionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.promotionInfo.expanded = true;
        adapter.nextPageLoader.notifyDataSetChanged();
    }
}
