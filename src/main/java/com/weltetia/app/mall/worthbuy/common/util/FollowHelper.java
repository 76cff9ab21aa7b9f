/*
 * Starts a follow or unfollow request and keeps only one running at a time through the static
 * followRunning flag. FollowTask builds and sends the request, FollowResponseListener reports the
 * result, and both it and FollowResumeListener clear the flag.
 */
package com.weltetia.app.mall.worthbuy.common.util;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.frame.IMyActivity;

/**
 * 关注
 *
 */
public final class FollowHelper {

    /**
     * 重复关注请求标记
     **/
    public static boolean followRunning = false;

    /**
     * 关注和取消关注
     *
     * @param action   1:关注2:取消
     */
    public static void follow(IMyActivity activity, String userId, int action, final FollowCallback callback) {
        // A call made while a request is pending is dropped silently, and its callback never
        // fires.
        if (followRunning) {
            return;
        }
        followRunning = true;
        FollowTask task = new FollowTask(userId, action, callback, activity);
        // The activity must also be a BaseActivity, or this cast throws.
        LoginUser.getInstance().executeLoginRunnable((BaseActivity)activity, task, 8);
        // Clears the flag on the next resume, so the guard lifts then even if no response has
        // arrived.
        activity.addResumeListener(new FollowResumeListener());
    }

    public interface FollowCallback {
        void onFollowResult(int action);
    }
}
