/*
 * Handles a tap on an author's follow button. It records the click with the author's current
 * state, then asks FollowHelper to follow or unfollow, with an AuthorLikeCallback to receive the
 * result.
 */
package com.weltetia.app.mall.worthbuy.view.viewholder;

import android.view.View;

import com.weltetia.app.mall.worthbuy.common.util.FollowHelper;
import com.weltetia.app.mall.worthbuy.model.entity.AuthorEntity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyAuthorActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Listener of the follow button in AuthorViewHolder.
 */
final class AuthorLikeClickListener implements View.OnClickListener {
    final AuthorViewHolder holder;
    final AuthorEntity entity;

    AuthorLikeClickListener(AuthorViewHolder holder, AuthorEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        // The tracking value is authorId_state, with state 1 when the author is already followed,
        // so followed author 42 gives 42_1.
        JDMtaUtils.onClickWithPageId(holder.baseActivity,
                "WorthBuyExpert_Like", WorthbuyAuthorActivity.class.getSimpleName(), entity.authorId + "_" + (entity.hasfollowed ? 1 : 0), "WorthBuy_Expert");
        int flag;
        // The flag comes from the state before the tap, and this method never changes
        // entity.hasfollowed itself.
        if (entity.hasfollowed) {
            flag = 2;   //取消关注
        } else {
            flag = 1;   //添加关注
        }
        FollowHelper.follow(holder.baseActivity, entity.authorId, flag,
                new AuthorLikeCallback(this));
    }
}
