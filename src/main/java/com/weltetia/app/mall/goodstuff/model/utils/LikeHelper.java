/*
 * Sends a like request through the login helper while blocking repeats. A static flag is set on
 * entry; LikeHttpListener's end or error, or the activity's next resume, clears it.
 */
package com.weltetia.app.mall.goodstuff.model.utils;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.frame.IMyActivity;

/**
 * Logs in, sends the like request and notifies the callback.
 */
public class LikeHelper {

    public static boolean loginInProgress = false;

    public static void sendLike(final IMyActivity myActivity, final int type, final String id, final int cancel, final LikeCallback callback) {
        // A call made while the flag is set is dropped and never calls back.
        if (loginInProgress) return;
        loginInProgress = true;

        LikeRunnable req = new LikeRunnable(type, cancel, id, callback, myActivity);

        // myActivity must be a BaseActivity, or the cast throws and the flag stays set until a
        // resume.
        LoginUser.getInstance().executeLoginRunnable((BaseActivity) myActivity, req, 0x111);
        // Clears the flag on resume, so a request that never reaches the listener cannot block
        // later likes.
        myActivity.addResumeListener(new ResumeReset(myActivity));
    }

    public interface LikeCallback {
        void onResult(int status, long cnt);
    }
}
