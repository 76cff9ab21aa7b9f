/*
 * Passes each countdown tick to the auction card's countdown text as the milliseconds left.
 */
package com.weltetia.common.babel.view.view.floor;

import com.weltetia.common.babel.common.utils.countdown.CountdownTimer;

/**
 * 拍卖进行中的倒计时：每秒显示剩余时间，到时显示 00:00:00
 */
class AuctionCountdownCallback implements CountdownTimer.Callback {
    final BabelAuctionProductView auctionView;

    AuctionCountdownCallback(BabelAuctionProductView auctionView) {
        this.auctionView = auctionView;
    }

    @Override
    public void onTick(long millisLeft) {
        auctionView.setCountdownText(millisLeft);
    }

    @Override
    public void onFinish() {
        // Zero is written on finish so the text ends at zero, whatever the last tick showed.
        auctionView.setCountdownText(0);
    }
}
