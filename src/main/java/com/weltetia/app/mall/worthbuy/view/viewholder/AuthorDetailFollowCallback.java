/*
 * Follow-result callback for the author row of the detail page. It takes the holder from the
 * listener when the result arrives and posts the change to the activity's handler, so the entity
 * flag, the icon and its animation all update together on that handler's thread.
 */
package com.weltetia.app.mall.worthbuy.view.viewholder;

import com.weltetia.app.mall.worthbuy.common.util.FollowHelper;
import com.weltetia.app.mall.worthbuy.common.util.LikeAnimator;

/**
 * Callback when the detail page's author follow action is done: 1 followed, 0 not followed.
 */
final class AuthorDetailFollowCallback implements FollowHelper.FollowCallback {
    final AuthorDetailViewHolder.AuthorDetailClickListener listener;

    AuthorDetailFollowCallback(AuthorDetailViewHolder.AuthorDetailClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFollowResult(final int result) {
        final AuthorDetailViewHolder holder = listener.holder();
        holder.mBaseActivity.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Any non-zero result counts as followed, not only 1.
                listener.entity.hasFollowed = result != 0;
                holder.followIcon.setSelected(listener.entity.hasFollowed);
                // The animation plays after both a follow and an unfollow.
                LikeAnimator.playAnimation(holder.followIcon);
            }
        });
    }
}
