package com.weltetia.common.babel.view.view.floor;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.coo.comment.callback.DataCallback;
import com.weltetia.app.mall.coo.comment.navigation.EvaluateApi;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.model.entity.ShopEntity;

/**
 * Runs once the user is signed in: follows a shop of the sliding shop floor, or stops following it
 * when it is followed ("Y"), through the app's followShop request; the answered state becomes the
 * shop's and its follow button shows it.
 */
class FollowShopRunnable implements Runnable {
    final BabelShopHorizontalView.ShopPagerAdapter adapter;
    final ShopEntity shop;
    final BaseActivity activity;
    final SimpleDraweeView followBtn;

    FollowShopRunnable(BabelShopHorizontalView.ShopPagerAdapter adapter, ShopEntity shop, BaseActivity activity, SimpleDraweeView followBtn) {
        this.adapter = adapter;
        this.shop = shop;
        this.activity = activity;
        this.followBtn = followBtn;
    }

    @Override
    public void run() {
        EvaluateApi.followShop(activity, shop.shopId, !"Y".equals(shop.hasFollowed), new DataCallback<Boolean>() {
            @Override
            public void onSuccess(final Boolean followed) {
                shop.hasFollowed = followed ? "Y" : "N";
                activity.post(new Runnable() {
                    @Override
                    public void run() {
                        followBtn.setImageResource(followed ? R.drawable.babel_shop_entrance_attened : R.drawable.babel_shop_entrance_unatten);
                    }
                });
            }

            @Override
            public void onError() {
            }
        });
    }
}
