/*
 * Receives the follow result for one FollowRunnable and posts a FollowStateUpdater that carries it
 * to the fragment; errors are ignored, so the entity and button stay unchanged.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.util.ResultCallback;

class FollowCallback implements ResultCallback {
    final FollowRunnable task;

    FollowCallback(FollowRunnable t) {
        this.task = t;
    }

    @Override
    public void onResult(boolean isFollowed) {
        this.task.fragment.post(new FollowStateUpdater(this, isFollowed));
    }

    @Override
    public void onError() {
    }
}
