/*
 * Forwards any click to the holder's pieceOrderTv through performClick, so whatever listener
 * pieceOrderTv has runs in its place; the clicked view itself is ignored.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

/** 
 * 转发点击事件到凑单点击处理
 */
class SecondaryViewClickForwarder implements View.OnClickListener {

    final CartShopGroupView parent;

    final CartShopGroupView.ShopGroupViewHolder viewHolder;

    SecondaryViewClickForwarder(CartShopGroupView parent, CartShopGroupView.ShopGroupViewHolder viewHolder) {
        this.parent = parent;
        this.viewHolder = viewHolder;
    }
    
    @Override
    public void onClick(View v) {
        viewHolder.pieceOrderTv.performClick();
    }
}
