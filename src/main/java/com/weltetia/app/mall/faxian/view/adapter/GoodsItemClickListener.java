/*
 * Starts the product detail activity from the tapped view's context, passing the row's ProductItem
 * as the "SingleProductEntity" extra, so the listener needs no activity reference of its own.
 */
package com.weltetia.app.mall.faxian.view.adapter;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity;

/**
 * A goods row opens the product's detail page.
 */
final class GoodsItemClickListener implements View.OnClickListener {
    private final ProductItem item;

    GoodsItemClickListener(AuthorGoodsListAdapter.GoodsViewHolder holder, ProductItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), SingleProductDetailActivity.class);
        intent.putExtra("SingleProductEntity", item);
        v.getContext().startActivity(intent);
    }
}
