/*
 * Posted to the activity from the follow-gift listener's error callback, and shows the follow-gift
 * failure string as a message.
 */
package com.weltetia.common.sample.jshopmember;

import com.weltetia.app.mall.R;

class FollowGiftFailRunnable implements Runnable {
    final FollowGiftHttpListener listener;

    FollowGiftFailRunnable(FollowGiftHttpListener listener) {
        this.listener = listener;
    }


    @Override
    public void run() {
        String msg = listener.activity.getString(R.string.jshop_follow_gift_fail);
        listener.activity.showMessage(msg, false);
    }
}
