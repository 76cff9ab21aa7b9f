package com.weltetia.common.sample.jshop;

import com.weltetia.common.sample.jshop.utils.FavoStatusListener;

class FollowCallback implements FavoStatusListener {
    final JshopDetailActivity activity;

    FollowCallback(JshopDetailActivity jshopDetailActivity) {
        this.activity = jshopDetailActivity;
    }

    @Override
    public void onError() {
    }

    /**
     * Flips the cached flag on every change notification, then posts the count and button refresh.
     */
    @Override
    public void onFollowChanged(boolean z) {
        this.activity.followed = !this.activity.followed;
        this.activity.post(new FavCountUpdater(this));
    }
}
