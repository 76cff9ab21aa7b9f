/*
 * On the next resume, refreshes the button's following state once.
 */
package com.weltetia.app.mall.inventory.view.view;

import com.weltetia.common.frame.ResumeListener;

final class ResumeFollowListener implements ResumeListener {
    final CustomFollowButton button;

     ResumeFollowListener(CustomFollowButton followBtn) {
        button = followBtn;
    }

    @Override
    public final void onResume() {
        // Removing itself first keeps later resumes from triggering repeat refreshes.
        button.thisActivity.removeResumeListener(this);
        button.postFollowingState(true);
    }
}
