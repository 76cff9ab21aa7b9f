/*
 * Handles a tap in a product's feedback panel: it may report a not-interested request, closes the
 * panel, then asks for a list refresh.
 */
package com.weltetia.common.recommend.forlist;

import android.view.View;

import com.weltetia.common.recommend.entity.RecommendProduct;

class ProductFeedbackClickListener implements View.OnClickListener {
    final RecommendProductViewHolder holder;
    final int position;
    final RecommendProduct product;

    ProductFeedbackClickListener(RecommendProductViewHolder holder,int position,RecommendProduct product){
        this.holder=holder;
        this.position=position;
        this.product=product;
    }

    @Override
    public void onClick(View v) {
        if (holder.clickedListener != null) {
            // A negative report is sent only for a position of 0 or more and a product that allows
            // negative feedback.
            if (position >= 0 && product.isCanNegFeedback()) {
                holder.clickedListener.onNoRecommendClick(product, position);
            }
        }
        // The panel is hidden and its flag cleared even without a listener, so a rebind does not
        // reopen it.
        holder.feedbackLayout.setVisibility(View.GONE);
        product.isShowFeedbackUi = false;

        if (holder.clickedListener != null) {
            holder.clickedListener.onRefresh();
        }
    }
}
