/*
 * On the activity's next resume, removes itself from the activity's resume listeners so it runs
 * only once. It then calls postFollowingState(true) on the button.
 */
package com.weltetia.app.mall.inventory.view.view;

import com.weltetia.common.frame.ResumeListener;

class FollowResumeListener implements ResumeListener {
    final CustomFollowButton button;

    FollowResumeListener(CustomFollowButton button) {
        this.button = button;
    }

    @Override
    public void onResume() {
        button.thisActivity.removeResumeListener(this);
        button.postFollowingState(true);
    }
}
