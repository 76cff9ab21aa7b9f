/*
 * Forwards a tap on the buyer-show buy button to the buyer-show product panel, so the panel's own
 * listener handles both.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.view.View;

class BuyButtonClickListener implements View.OnClickListener {
    final DynamicDetailAdapter adapter;
    final DynamicDetailAdapter.ViewHolder2 holder;

    BuyButtonClickListener(DynamicDetailAdapter adapter, DynamicDetailAdapter.ViewHolder2 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View arg0) {
        holder.buyerShowProductView.performClick();
    }
}
