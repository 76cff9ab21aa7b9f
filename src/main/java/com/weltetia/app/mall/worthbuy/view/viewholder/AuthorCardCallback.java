/*
 * Receives a follow result for an author card and posts an AuthorCardUpdateTask to the activity's
 * handler, which then changes the card's icon.
 */
package com.weltetia.app.mall.worthbuy.view.viewholder;

import com.weltetia.app.mall.worthbuy.common.util.FollowHelper;
import com.weltetia.app.mall.worthbuy.model.entity.AuthorCardEntity;

/**
 * Callback when following action done.
 */
final class AuthorCardCallback implements FollowHelper.FollowCallback {
    final AuthorCardViewHolder holder;
    final AuthorCardEntity entity;

    AuthorCardCallback(AuthorCardViewHolder holder) {
        this.holder = holder;
        // The entity is captured now so the posted task can check whether the holder still shows
        // this same author.
        this.entity = holder.entity;
    }

    @Override
    public final void onFollowResult(int result) {
        holder.mActivity.getHandler().post(new AuthorCardUpdateTask(this, result));
    }
}
