/*
 * Closes the feedback overlay on a product row.
 */
package com.weltetia.common.recommend.forlist;

import android.view.View;

import com.weltetia.common.recommend.entity.RecommendProduct;

final class RecommendFeedbackCloseListener implements View.OnClickListener {
    final RecommendProductViewHolder productHolder;
    final RecommendProduct product;

    RecommendFeedbackCloseListener(RecommendProductViewHolder productHolder, RecommendProduct product) {
        this.productHolder = productHolder;
        this.product = product;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both steps are needed. Hiding the layout fixes the current view, and clearing the
        // product flag keeps the stored state in step. The manager's onShowFeedbackUi sets this
        // flag and refreshes the list, so a refresh reads the flag.
        this.productHolder.feedbackLayout.setVisibility(View.GONE);
        this.product.isShowFeedbackUi = false;
    }
}
