/*
 * Handles the not-interested choice in a product row's feedback overlay.
 */
package com.weltetia.common.recommend.forlist;

import android.view.View;

import com.weltetia.common.recommend.entity.RecommendProduct;

final class RecommendNoRecommendClickListener implements View.OnClickListener {
    final RecommendProductViewHolder productHolder;
    final int position;
    final RecommendProduct product;

    RecommendNoRecommendClickListener(RecommendProductViewHolder productHolder, RecommendProduct product, int position) {
        this.productHolder = productHolder;
        this.product = product;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The callback gets the product and the position fixed when this listener was built. The
        // overlay is then closed and the product flag cleared whether or not a callback was set.
        if (this.productHolder.clickedListener != null) {
            this.productHolder.clickedListener.onNoRecommendClick(this.product, this.position);
        }
        this.productHolder.feedbackLayout.setVisibility(View.GONE);
        this.product.isShowFeedbackUi = false;
    }
}
