/*
 * Login callback that, once the "VideoLiveFollowShop" target succeeds, posts a "liveShopFollow"
 * request with shopId and id as JSON params to the activity's async pool. It hands itself to
 * FollowHttpListener so the result reaches the stored FollowCallback.
 */
package com.weltetia.app.mall.videolive.util;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.ILogin;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

final class FollowLoginCallback implements ILogin {
    final ShopFollower.FollowCallback callback;
    final String shopId;
    final String id;
    final BaseActivity activity;

    FollowLoginCallback(final String shopId, final String id, final ShopFollower.FollowCallback callback, final BaseActivity activity) {
        this.shopId = shopId;
        this.id = id;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String target) {
        // Only the target string passed by ShopFollower.followShop sends the request; other
        // targets leave the FollowCallback uncalled.
        if ("VideoLiveFollowShop".equals(target)) {
            //2.http
            HttpSetting setting = new HttpSetting();
            setting.setHost(Configuration.getCommonNewHost());
            setting.setFunctionId("liveShopFollow");

            setting.putJsonParam("shopId", shopId);
            setting.putJsonParam("id", id);

            setting.setEffect(0);
            setting.setListener(new FollowHttpListener(this));
            activity.getHttpGroupaAsynPool().add(setting);
        }
    }
}
