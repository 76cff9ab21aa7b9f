/*
 * Receives the outcome of a follow request and posts a FollowUiRunnable to the activity. The UI
 * update uses the followed value that was requested, whatever result is reported. onError changes
 * nothing, so the button keeps its old background.
 */
package com.weltetia.common.sample.jshop;

import android.widget.ImageView;

import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean;
import com.weltetia.common.sample.jshop.util.ResultCallback;

class FollowResultCallback implements ResultCallback {
    final ShopListAdapter adapter;
    final boolean followed;
    final ImageView logoImage;
    final JShopNewShopBean.NewShop shop;

    FollowResultCallback(ShopListAdapter adapter, boolean followed, ImageView logoImage, JShopNewShopBean.NewShop shop) {
        this.adapter = adapter;
        this.followed = followed;
        this.logoImage = logoImage;
        this.shop = shop;
    }

    @Override
    public void onError() {

    }


    @Override
    public void onResult(boolean result) {
        this.adapter.activity.post(new FollowUiRunnable(this));
    }

}
