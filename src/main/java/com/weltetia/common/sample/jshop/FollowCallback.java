/*
 * Receives the result of a follow or unfollow request, inverts the activity's followed flag, then
 * posts a FavCountUpdater to redraw the count and button.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.sample.jshop.util.ResultCallback;

class FollowCallback implements ResultCallback {
    final JshopDetailActivity activity;

    FollowCallback(JshopDetailActivity jshopDetailActivity) {
        this.activity = jshopDetailActivity;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onResult(boolean z) {
        // The boolean result is not read, so any result toggles the flag, while onError changes
        // nothing.
        this.activity.followed = !this.activity.followed;
        this.activity.post(new FavCountUpdater(this));
    }
}
