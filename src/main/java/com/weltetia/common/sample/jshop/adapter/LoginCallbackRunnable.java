/*
 * Runs the live-click handling for a FloorAnimationItem, passing its adapter's activity and
 * shopInfo, null, and the item's status, foreshow-time and image views.
 */
package com.weltetia.common.sample.jshop.adapter;

import com.weltetia.common.sample.jshop.utils.ImageUrlUtil;

class LoginCallbackRunnable implements Runnable {
    final FloorAnimationItem item;

    LoginCallbackRunnable(FloorAnimationItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        ImageUrlUtil.handleLiveClick(item.adapter.activity, null, item.adapter.shopInfo, item.statusView, item.foreshowTimeView, item.imageView);
    }
}
