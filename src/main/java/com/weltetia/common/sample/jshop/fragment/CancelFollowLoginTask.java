package com.weltetia.common.sample.jshop.fragment;

/**
 * Runs after login when cancel-follow was attempted while logged out.
 */
final class CancelFollowLoginTask implements Runnable {
    final FollowCancelCallback callback;

    CancelFollowLoginTask(FollowCancelCallback followCancelCallback) {
        this.callback = followCancelCallback;
    }

    public final void run() {
        this.callback.adapter.holder.fragment.loadData("");
    }
}
