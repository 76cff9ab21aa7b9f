/*
 * Posted after a shop-detail response so the favourite button matches the followed flag parsed
 * from it.
 */
package com.weltetia.common.sample.jshop;

class FollowStateUpdater implements Runnable {
    final ShopDetailResponseListener listener;

    FollowStateUpdater(ShopDetailResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.setFavButtonState(this.listener.activity.followed);
    }
}
