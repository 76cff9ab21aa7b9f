package com.weltetia.common.babel.view.view.floor;

import com.weltetia.app.mall.coo.comment.callback.DataCallback;
import com.weltetia.app.mall.coo.comment.navigation.EvaluateApi;
import com.weltetia.common.BaseActivity;

/**
 * Runs once the user is signed in: follows the shop floor's shop, or stops following it when it is
 * followed ("Y"), through the app's followShop request; the state the server answers becomes the
 * shop's and goes to the callback on the main thread.
 */
class FollowLoginRunnable implements Runnable {
    final BabelShopView shopView;
    final BaseActivity activity;
    final BabelShopView.FollowCallback callback;

    FollowLoginRunnable(BabelShopView shopView, BaseActivity activity, BabelShopView.FollowCallback callback) {
        this.shopView = shopView;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        EvaluateApi.followShop(activity, shopView.mEntity.shopId, !"Y".equals(shopView.mEntity.hasFollowed), new DataCallback<Boolean>() {
            @Override
            public void onSuccess(final Boolean followed) {
                shopView.mEntity.hasFollowed = followed ? "Y" : "N";
                activity.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFollowResult(followed);
                    }
                });
            }

            @Override
            public void onError() {
            }
        });
    }
}
