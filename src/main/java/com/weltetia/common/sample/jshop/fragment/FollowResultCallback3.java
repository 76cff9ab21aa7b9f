/*
 * Receives the outcome of a follow or unfollow request for one shop and posts a
 * FollowStateUpdateTask to the fragment, which sets shop.isFollowed from isFollow and may remove
 * the row.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.util.ResultCallback;

final class FollowResultCallback3 implements ResultCallback {
    final ShopDynamicAdapter2 adapter;
    /**
     * The requested direction (true follow, false unfollow), not a value read from the server.
     */
    final boolean isFollow;
    final ShopDynamicInfo shop;

    FollowResultCallback3(ShopDynamicAdapter2 adapter, boolean isFollow, ShopDynamicInfo shop) {
        this.adapter = adapter;
        this.isFollow = isFollow;
        this.shop = shop;
    }

    /**
     * The UI update is posted whatever value result has.
     */
    public final void onResult(boolean result) {
        this.adapter.holder.fragment.post(new FollowStateUpdateTask(this));
    }

    public final void onError() {
    }
}
