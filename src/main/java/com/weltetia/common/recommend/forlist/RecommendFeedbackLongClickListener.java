/*
 * Opens the feedback overlay when a product row is long-pressed, by handing the captured product
 * to the holder's callback as onShowFeedbackUi.
 */
package com.weltetia.common.recommend.forlist;

import android.view.View;

import com.weltetia.common.recommend.entity.RecommendProduct;

final class RecommendFeedbackLongClickListener implements View.OnLongClickListener {
    final RecommendProductViewHolder productHolder;
    final RecommendProduct product;

    RecommendFeedbackLongClickListener(RecommendProductViewHolder productHolder, RecommendProduct product) {
        this.productHolder = productHolder;
        this.product = product;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        if (this.productHolder.clickedListener != null) {
            this.productHolder.clickedListener.onShowFeedbackUi(this.product);
        }
        // Returning true marks the long press as consumed, so the view's normal click does not
        // also fire for the same press; this holds even when no callback is set.
        return true;
    }
}
