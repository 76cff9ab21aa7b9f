/*
 * Handles a click on a product view by handing the product captured at construction, together with
 * the owning ProductPairAdapter, to that adapter's static access$6400 method, which does the
 * actual work.
 */
package com.weltetia.common.channel.view.adapter;

import android.view.View;

import com.weltetia.common.channel.model.entity.AggregateProductEntity;

final class AggregateClickListener implements View.OnClickListener {
    final ProductPairAdapter owner;
    final AggregateProductEntity product;

    AggregateClickListener(ProductPairAdapter owner, AggregateProductEntity product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        ProductPairAdapter.access$6400(owner, product);
    }
}
