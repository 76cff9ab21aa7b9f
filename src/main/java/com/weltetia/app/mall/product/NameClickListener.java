package com.weltetia.app.mall.product;

import android.view.View;

/**
 * A tap on the product's name closes its copy popup when it is shown.
 */
final class NameClickListener implements View.OnClickListener {
    final ProductDetailActivity$ProductInfoHolder holder;

    NameClickListener(ProductDetailActivity$ProductInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (holder.popup != null && holder.popup.isShowing()) {
            holder.popup.dismiss();
        }
    }
}
