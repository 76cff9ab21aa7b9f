/*
 * Wraps FollowHelper for following and unfollowing. The result value passed to onFollowResult is
 * not read: each call posts onSuccess through activity.post, so it runs on the activity's thread.
 */
package com.weltetia.app.mall.worthbuy.common.util;

import com.weltetia.common.frame.IMyActivity;

/**
 * 关注或取消关注，成功后在页面线程回调（经 FollowHelper 请求）
 */
public final class WorthbuyFlags {

    public interface FollowCallBack {
        void onSuccess();
    }

    /**
     * @param action 1:关注 2:取消
     */
    public static void requestFollow(final IMyActivity activity, String authorId, int action, final FollowCallBack callBack) {
        // A null callback is passed to FollowHelper as null, so no result is delivered.
        FollowHelper.follow(activity, authorId, action, callBack == null ? null : new FollowHelper.FollowCallback() {
            @Override
            public void onFollowResult(int result) {
                activity.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess();
                    }
                });
            }
        });
    }
}
