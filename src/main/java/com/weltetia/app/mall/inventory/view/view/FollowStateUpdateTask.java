/*
 * Runnable posted after a successful follow request. It rebinds the button to the new state and
 * its author. It then passes the state to followListener.onFollowCountChanged and
 * listener.onFollowChanged, each only when set.
 */
package com.weltetia.app.mall.inventory.view.view;

class FollowStateUpdateTask implements Runnable {
    final FollowResponseListener listener;
    final int state;

    FollowStateUpdateTask(FollowResponseListener listener, int state) {
        this.listener = listener;
        this.state = state;
    }

    @Override
    public void run() {
        listener.request.button.bindFollow(listener.request.button.thisActivity, state, listener.request.button.authorId);
        if (listener.request.button.followListener != null) {
            listener.request.button.followListener.onFollowCountChanged(state);
        }
        if (listener.request.button.listener != null) {
            listener.request.button.listener.onFollowChanged(state);
        }
    }
}
