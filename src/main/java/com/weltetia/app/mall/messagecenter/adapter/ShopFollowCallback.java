/*
 * Holds the context of a shop follow or unfollow request (controller, direction, row position and
 * message). When a result arrives it posts a FollowResultRunnable through the activity; that
 * runnable acts on isFollow alone, and onError leaves the row unchanged.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import com.weltetia.app.mall.messagecenter.model.MessageEntry;
import com.weltetia.common.sample.jshop.util.ResultCallback;

class ShopFollowCallback implements ResultCallback {

    final MessageListAdapter2 controller;

    final boolean isFollow;

    final Integer position;

    final MessageEntry message;

    ShopFollowCallback(MessageListAdapter2 controller, boolean isFollow, Integer position, MessageEntry message) {
        this.controller = controller;
        this.isFollow = isFollow;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onResult(boolean result) {
        controller.activity.post(new FollowResultRunnable(this));
    }

    @Override
    public void onError() {

    }

}
