package com.weltetia.app.mall.shopping;

import com.weltetia.common.entity.cart.CartResponseSku;

class MeasureRunnable implements Runnable {
    final SkuView skuView;
    final CartItemViewHolder holder;
    final CartResponseSku sku;
    final boolean[] specialTag;

    MeasureRunnable(SkuView skuView, CartItemViewHolder cartItemViewHolder, CartResponseSku cartResponseSku, boolean[] zArr) {
        this.skuView = skuView;
        this.holder = cartItemViewHolder;
        this.sku = cartResponseSku;
        this.specialTag = zArr;
    }

    @Override // java.lang.Runnable
    public void run() {
        // These are static fields, so all SkuView instances share them. They must be read after
        // layout, because getMeasuredWidth returns 0 before the views are measured. showSkuTag
        // then uses them.
        SkuView.propertyLayoutWidth = this.holder.internationalLayout.getMeasuredWidth();
        SkuView.specialTagWidth = this.holder.mobileSpecialImage.getMeasuredWidth();
        SkuView.extraTagWidth = this.holder.shopLeagueImage.getMeasuredWidth();
        this.skuView.showSkuTag(this.sku, this.specialTag, this.holder);
    }
}
