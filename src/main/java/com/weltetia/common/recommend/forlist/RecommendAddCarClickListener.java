/*
 * Forwards a tap on a product row's add-to-cart control to the holder's click callback, passing
 * the product bound when this listener was built.
 */
package com.weltetia.common.recommend.forlist;

import android.view.View;

import com.weltetia.common.recommend.entity.RecommendProduct;

final class RecommendAddCarClickListener implements View.OnClickListener {
    final RecommendProductViewHolder productHolder;
    final RecommendProduct product;

    RecommendAddCarClickListener(RecommendProductViewHolder productHolder, RecommendProduct product) {
        this.productHolder = productHolder;
        this.product = product;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The callback is read at click time, not at construction, so one set later still gets the
        // tap; with none set the tap does nothing.
        if (this.productHolder.clickedListener != null) {
            this.productHolder.clickedListener.onAddCarClick(this.product);
        }
    }
}
