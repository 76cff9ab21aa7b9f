/*
 * Receives the outcome of a follow or unfollow request and posts FollowResultRunnable through the
 * adapter's activity. The follow flag, list index and message travel with it.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.entity.MessageCenterSecondType;
import com.weltetia.common.sample.jshop.util.ResultCallback;

final class FollowCallback implements ResultCallback {
    final Integer index;
    final MessageCenterSecondType message;
    final boolean follow;
    final MessageCenterAdapter adapter;

    FollowCallback(MessageCenterAdapter adapter, boolean follow, Integer index, MessageCenterSecondType message) {
        this.adapter = adapter;
        this.follow = follow;
        this.index = index;
        this.message = message;
    }

    @Override // com.weltetia.common.sample.jshop.util.ResultCallback
    public final void onResult(boolean success) {
        // The success flag is not read, so any result reaches FollowResultRunnable, while onError
        // leaves the followed state as it was.
        this.adapter.activity.post(new FollowResultRunnable(this));
    }

    @Override // com.weltetia.common.sample.jshop.util.ResultCallback
    public final void onError() {
    }
}
