/*
 * Posts AddCartSuccessRunnable onto the activity. That runnable reads this object's activity field
 * to toast and finish the add-to-cart flow.
 */
package com.weltetia.common.sample.jshopmember.callback;

import com.weltetia.common.sample.jshopmember.JshopMemberActivity;

final class PostAddCartSuccessRunnable implements Runnable {
    final JshopMemberActivity activity;

    PostAddCartSuccessRunnable(JshopMemberActivity jshopmemberactivity) {
        activity = jshopmemberactivity;
    }

    @Override
    public void run() {
        activity.post(new AddCartSuccessRunnable(this));
    }
}
