/*
 * Applies a follow result to the shop entity and its button image after FollowCallback posts it.
 * Branches that settle a state reset pendingState to -1 and choose the drawable that matches the
 * followed flag they leave.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.app.mall.R;

class FollowStateUpdater implements Runnable {
    final FollowCallback callback;
    final boolean followed;

    FollowStateUpdater(FollowCallback cb, boolean f) {
        this.callback = cb;
        this.followed = f;
    }

    @Override
    public void run() {
        // In a follow action the result is copied first. A true result or a followType of FOLLD
        // then marks the shop followed, and NFOLL marks it unfollowed. Any other type leaves the
        // copied false flag, pendingState and the image as they were.
        if (this.callback.task.followAction) {
            this.callback.task.shopEntity.followed = this.followed;
            if (this.followed) {
                this.callback.task.shopEntity.pendingState = -1;
                this.callback.task.shopEntity.followed = true;
                this.callback.task.imageView.setBackgroundResource(R.drawable.jshop_dynamic_concern_yes);
            } else if ("FOLLD".equals(this.callback.task.fragment.followManager.followType)) {
                this.callback.task.shopEntity.pendingState = -1;
                this.callback.task.shopEntity.followed = true;
                this.callback.task.imageView.setBackgroundResource(R.drawable.jshop_dynamic_concern_yes);
            } else if ("NFOLL".equals(this.callback.task.fragment.followManager.followType)) {
                this.callback.task.shopEntity.pendingState = -1;
                this.callback.task.shopEntity.followed = false;
                this.callback.task.imageView.setBackgroundResource(R.drawable.jshop_dynamic_concern_no);
            }
        } else {
            // Here the result is not read. The image switches to the opposite of the current flag,
            // then the flag is flipped; for example, followed true shows concern_no and becomes
            // false.
            if (!this.callback.task.shopEntity.followed) {
                this.callback.task.imageView.setBackgroundResource(R.drawable.jshop_dynamic_concern_yes);
            } else {
                this.callback.task.imageView.setBackgroundResource(R.drawable.jshop_dynamic_concern_no);
            }
            this.callback.task.shopEntity.followed = !this.callback.task.shopEntity.followed;
            this.callback.task.shopEntity.pendingState = -1;
        }
    }
}
