/*
 * Runnable for PromotionLoadTask that switches the promotion screen to its empty state, showing
 * emptyView and removing listView from layout.
 */
package com.weltetia.app.mall.promotion;

import android.view.View;

final class ShowEmptyViewTask implements Runnable {
    final PromotionLoadTask parent;

    ShowEmptyViewTask(PromotionLoadTask parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.promotionActivity.emptyView.setVisibility(View.VISIBLE);
        parent.promotionActivity.listView.setVisibility(View.GONE);
    }
}
