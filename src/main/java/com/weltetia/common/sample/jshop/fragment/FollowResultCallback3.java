package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.util.ResultCallback;

/**
 * Follow/unfollow result handler.
 */
final class FollowResultCallback3 implements ResultCallback {
    final ShopDynamicAdapter2 adapter;
    final boolean isFollow;
    final ShopDynamicInfo shop;

    FollowResultCallback3(ShopDynamicAdapter2 shopDynamicAdapter2, boolean z, ShopDynamicInfo shopDynamicInfo) {
        this.adapter = shopDynamicAdapter2;
        this.isFollow = z;
        this.shop = shopDynamicInfo;
    }

    /**
     * The UI update is posted whatever value z has.
     */
    public final void onResult(boolean z) {
        this.adapter.holder.fragment.post(new FollowStateUpdateTask(this));
    }

    /**
     * On error the shop's follow state stays as it was.
     */
    public final void onError() {
    }
}
