/*
 * Carries one follow request for a shop entity. When run, it asks the fragment's followManager to
 * perform the request and attaches a FollowCallback, whose result later drives FollowStateUpdater.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.widget.ImageView;

import com.weltetia.common.sample.jshop.Entity.ActivityInfo2;

class FollowRunnable implements Runnable {
    final JShopDynamicNormalDetailFragment fragment;
    final boolean followAction;
    final ActivityInfo2 shopEntity;
    final ImageView imageView;

    FollowRunnable(JShopDynamicNormalDetailFragment f, boolean follow, ActivityInfo2 e, ImageView iv) {
        this.fragment = f;
        this.followAction = follow;
        this.shopEntity = e;
        this.imageView = iv;
    }

    @Override
    public void run() {
        FollowCallback callback = new FollowCallback(this);
        if (this.followAction) {
            this.fragment.followManager.requestFollow(this.imageView, this.shopEntity.shopId + "", true, this.followAction, callback, new FollowXViewCallback(this));
        } else {
            // Without followAction the requested state is the opposite of the current followed
            // flag, and no XView callback is passed, so the gift toast path cannot fire.
            this.fragment.followManager.requestFollow(this.imageView, this.shopEntity.shopId + "", this.shopEntity.followed ? false : true, this.followAction, callback, null);
        }
    }
}
