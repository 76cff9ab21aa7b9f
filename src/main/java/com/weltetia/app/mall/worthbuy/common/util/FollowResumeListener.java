/*
 * Clears the follow-in-progress flag whenever the activity it is registered on resumes.
 */
package com.weltetia.app.mall.worthbuy.common.util;

import com.weltetia.common.frame.ResumeListener;

/**
 * 关注
 *
 */
final class FollowResumeListener implements ResumeListener {

    FollowResumeListener() {
    }

    @Override
    public final void onResume() {
        FollowHelper.followRunning = false;
    }
}
