/*
 * Forwards a tap on a promotion row to the holder's callback as onEnterPromotionClick.
 */
package com.weltetia.common.recommend.forlist;

import android.view.View;

import com.weltetia.common.recommend.entity.RecommendPromotion;

final class RecommendPromotionClickListener implements View.OnClickListener {
    final RecommendPromotionViewHolder promotionHolder;
    final RecommendPromotion promotion;

    RecommendPromotionClickListener(RecommendPromotionViewHolder promotionHolder, RecommendPromotion promotion) {
        this.promotionHolder = promotionHolder;
        this.promotion = promotion;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The callback is looked up at click time, so it may be set after this listener; a null
        // callback makes the tap a no-op.
        if (this.promotionHolder.clickedListener != null) {
            this.promotionHolder.clickedListener.onEnterPromotionClick(this.promotion);
        }
    }
}
