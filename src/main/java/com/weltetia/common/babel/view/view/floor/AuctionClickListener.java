/*
 * Opens the jump of the auction card's current product when the card is tapped.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;

/**
 * 点击拍卖卡片：打开它的跳转
 */
class AuctionClickListener implements View.OnClickListener {
    final BabelAuctionProductView auctionView;

    AuctionClickListener(BabelAuctionProductView auctionView) {
        this.auctionView = auctionView;
    }

    @Override
    public void onClick(View v) {
        // The product is read at click time, so an unbound card does nothing and a rebound card
        // opens its new product.
        if (auctionView.productEntity != null) {
            JumpUtil.execJump(v.getContext(), auctionView.productEntity.jump, 6);
        }
    }
}
