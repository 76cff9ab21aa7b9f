/*
 * Forwards any click to the holder's shopNameTv through performClick, so the shop name's own
 * listener handles it; the clicked view itself is ignored.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

/**
 * 转发点击事件到商家名字点击处理
 */
class ShopViewClickForwarder implements View.OnClickListener {

    final CartShopGroupView parent;

    final CartShopGroupView.ShopGroupViewHolder viewHolder;

    ShopViewClickForwarder(CartShopGroupView parent, CartShopGroupView.ShopGroupViewHolder viewHolder) {
        this.parent = parent;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        viewHolder.shopNameTv.performClick();
    }
}
