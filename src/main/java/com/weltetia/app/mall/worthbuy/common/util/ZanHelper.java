/*
 * Starts a like or unlike request and keeps only one running at a time through the static
 * zanRunning flag. ZanTask sends the request and ZanResponseListener maps the reply to a result
 * code. Both that listener and ZanResumeListener clear the flag.
 */
package com.weltetia.app.mall.worthbuy.common.util;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.frame.IMyActivity;

/**
 * 点赞
 *
 */
public final class ZanHelper {

    /**
     * 重复点赞请求标记
     **/
    public static boolean zanRunning = false;


    public interface ZanCallback {
        /**
         * 点赞结果 0:赞 成功；1:赞 重复；2:赞 失败；3:取消赞 成功；4:取消赞 失败
         */
        void onZanResult(int zan);
    }
    
    /**
     * 点赞或取消赞
     *
     * @param cancel 0:赞；1:取消赞
     */
    public static void zan(final IMyActivity activity, int type, String id, int cancel, final ZanCallback callback) {
        // A tap made while a request is pending is ignored, with no callback.
        if (zanRunning)
            return;

        zanRunning = true;
        ZanTask task = new ZanTask(type, cancel, id, callback, activity);
        LoginUser.getInstance().executeLoginRunnable((BaseActivity)activity, task, 7);
        // Each call registers a new listener, which removes itself on the next resume.
        activity.addResumeListener(new ZanResumeListener(activity));
    }

}
