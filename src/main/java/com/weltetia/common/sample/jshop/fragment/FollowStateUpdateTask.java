package com.weltetia.common.sample.jshop.fragment;

/**
 * Applies a follow or unfollow result to the shop row.
 */
final class FollowStateUpdateTask implements Runnable {
    final FollowResultCallback3 callback;

    FollowStateUpdateTask(FollowResultCallback3 callback) {
        this.callback = callback;
    }

    public final void run() {
        if (this.callback.isFollow) {
            this.callback.shop.isFollowed = true;
        } else {
            this.callback.shop.isFollowed = false;
            // A shop shown as followed is handed to removeItem using its current position in the
            // full list, and the method returns without notifying the adapter.
            if (this.callback.shop.followed) {
                // The index is looked up when the task runs, so earlier removals are already
                // reflected.
                ShopDynamicAdapter2.removeItem(this.callback.adapter, this.callback.adapter.holder
                        .fragment.productLoader.getAllProductList().indexOf(this.callback.shop));
                return;
            }
        }
        this.callback.adapter.holder.fragment.productLoader.notifyDataSetChanged();
    }
}
