package com.weltetia.app.mall.shopping;

import com.weltetia.common.entity.cart.CartResponseSku;

class MeasureRunnable implements Runnable {
    final CartItemBase skuView;
    final CartItemViewHolder holder;
    final CartResponseSku sku;
    final boolean[] specialTag;

    MeasureRunnable(CartItemBase skuView, CartItemViewHolder cartItemViewHolder, CartResponseSku cartResponseSku, boolean[] zArr) {
        this.skuView = skuView;
        this.holder = cartItemViewHolder;
        this.sku = cartResponseSku;
        this.specialTag = zArr;
    }

    @Override // java.lang.Runnable
    public void run() {
        // These are static fields, so all CartItemBase instances share them. They must be read after
        // layout, because getMeasuredWidth returns 0 before the views are measured. showSkuTag
        // then uses them.
        CartItemBase.propertyLayoutWidth = this.holder.internationalLayout.getMeasuredWidth();
        CartItemBase.specialTagWidth = this.holder.mobileSpecialImage.getMeasuredWidth();
        CartItemBase.extraTagWidth = this.holder.shopLeagueImage.getMeasuredWidth();
        this.skuView.showSkuTag(this.sku, this.specialTag, this.holder);
    }
}
