/*
 * Follow-request callback: each onResult toggles the activity's isFavorite flag, whatever success
 * says, then posts a FavCountUpdater holding this listener; onError does nothing.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.sample.jshop.util.ResultCallback;

final class FollowListener implements ResultCallback {

    final JshopDetailActivity activity;

    FollowListener(JshopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success) {
        activity.isFavorite = !activity.isFavorite;
        activity.post(new FavCountUpdater(FollowListener.this));
    }

    @Override
    public final void onError() {

    }
}
