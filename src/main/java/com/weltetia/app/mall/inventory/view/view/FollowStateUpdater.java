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
        // Rebinding redraws the text, tag and any linked partner, and only then is the listener
        // told of the change.
        responseListener.requestTask.button.bind(responseListener.requestTask.button.thisActivity, state, responseListener.requestTask.button.authorId);
        if (responseListener.requestTask.button.listener != null){
            responseListener.requestTask.button.listener.onFollowChanged(state);
        }
    }
}
