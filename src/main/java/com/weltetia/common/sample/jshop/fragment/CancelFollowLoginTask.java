/*
 * Runs after login when a follow cancellation began while logged out; it reloads the fragment's
 * data with loadData("") and does not unfollow the shop.
 */
package com.weltetia.common.sample.jshop.fragment;

final class CancelFollowLoginTask implements Runnable {
    final FollowCancelCallback callback;

    CancelFollowLoginTask(FollowCancelCallback callback) {
        this.callback = callback;
    }

    public final void run() {
        this.callback.adapter.holder.fragment.loadData("");
    }
}
