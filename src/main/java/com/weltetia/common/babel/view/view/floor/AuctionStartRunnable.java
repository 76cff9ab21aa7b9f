/*
 * When posted at the start time, moves an auction card from waiting to running and redraws it
 * through update.
 */
package com.weltetia.common.babel.view.view.floor;

import com.weltetia.common.babel.model.entity.ProductEntity;

/**
 * 待开拍的拍卖到了开拍时间：卡片改为进行中，倒数到结拍
 */
class AuctionStartRunnable implements Runnable {
    final BabelAuctionProductView auctionView;

    AuctionStartRunnable(BabelAuctionProductView auctionView) {
        this.auctionView = auctionView;
    }

    @Override
    public void run() {
        ProductEntity product = auctionView.productEntity;
        // Only a card still showing the same waiting auction starts it.
        if (product != null && product.status == 0 && auctionView.isAttachedToWindow()) {
            product.status = 1;
            // The running countdown spans the whole auction. For example, start 1000 and end 61000
            // leave 60000 ms, counted from the p_timeMillis set next.
            product.remainTime = product.endTime - product.startTime;
            product.p_timeMillis = System.currentTimeMillis();
            auctionView.update(product);
        }
    }
}
