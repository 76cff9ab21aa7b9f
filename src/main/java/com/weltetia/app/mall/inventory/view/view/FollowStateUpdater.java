/*
 * Runnable that applies a follow state received in a response to the button and then informs its
 * listener, if one is set.
 */
package com.weltetia.app.mall.inventory.view.view;

final class FollowStateUpdater implements Runnable {
    final FollowResponseListener responseListener;
    final int state;

    FollowStateUpdater(FollowResponseListener l, int nextNumber) {
        responseListener = l;
        state = nextNumber;
    }

    @Override
    public final void run() {
        // Rebinding first means the listener sees the button already showing the new state.
        responseListener.request.button.bindFollow(responseListener.request.button.thisActivity, state, responseListener.request.button.authorId);
        if (responseListener.request.button.listener != null){
            responseListener.request.button.listener.onFollowChanged(state);
        }
    }
}
