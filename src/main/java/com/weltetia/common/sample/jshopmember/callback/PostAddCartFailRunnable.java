/*
 * Posts AddCartFailToastRunnable onto the activity. That runnable reads this object's activity
 * field to show the failure toast.
 */
package com.weltetia.common.sample.jshopmember.callback;

import com.weltetia.common.sample.jshopmember.JshopMemberActivity;

final class PostAddCartFailRunnable implements Runnable {
    final JshopMemberActivity activity;

    PostAddCartFailRunnable(JshopMemberActivity jshopmemberactivity) {
        activity = jshopmemberactivity;
    }

    @Override
    public void run() {
        activity.post(new AddCartFailToastRunnable(this));
    }
}
