package com.weltetia.app.mall.login;

import android.view.View;

/**
 * Shows the QQ login entry, animated when an animation is set.
 */
class AnimateShowTask implements Runnable {
    final LoginActivity activity;

    AnimateShowTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With no animation the entry simply becomes visible; with one, the animation starts
        // before visibility is set.
        if (activity.qqLoginAnimation != null) {
            activity.qqLoginLayout.startAnimation(activity.qqLoginAnimation);
        }
        activity.qqLoginLayout.setVisibility(View.VISIBLE);
    }
}
