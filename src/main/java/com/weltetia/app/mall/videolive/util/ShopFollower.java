/*
 * Follows a shop by running login first. FollowLoginCallback then sends the follow request, and
 * FollowHttpListener reports the result through FollowCallback.
 */
package com.weltetia.app.mall.videolive.util;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkLoginHelper;

/**
 * 关注店铺
 *
 */
public class ShopFollower {
    /**
     * Log tag that FollowHttpListener also uses.
     */
    static String TAG = "ShopFollowUtil";

    //整个流程分如下几步:0.callback的实现 1.登录 2.发请求 3.处理返回值
    //1.login
    public static void followShop(BaseActivity context, String id, String shopId, FollowCallback callback) {
        DeepLinkLoginHelper.startLoginActivity(context, null, new FollowLoginCallback(shopId, id, callback, context), "VideoLiveFollowShop");
    }

    public interface FollowCallback {
        void onSuccess();

        void onError();
    }
}
