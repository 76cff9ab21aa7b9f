/*
 * Runnable for PromotionLoadTask that parses the activity's promotionData, appends the promotions
 * and notifies the adapter so the list redraws.
 */
package com.weltetia.app.mall.promotion;

import com.weltetia.common.entity.Promotion;

final class AddPromotionsTask implements Runnable {
    final PromotionLoadTask parent;

    AddPromotionsTask(PromotionLoadTask parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.promotionActivity.promotions.addAll(Promotion.toList(parent.promotionActivity.promotionData, 0));
        parent.promotionActivity.adapter.notifyDataSetChanged();
    }
}
