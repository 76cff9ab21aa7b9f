package com.weltetia.app.mall.worthbuy.view.viewholder;

import com.weltetia.app.mall.worthbuy.common.util.FollowHelper;

/**
 * Callback when following action done.
 */
final class AuthorCardCallback implements FollowHelper.FollowCallback {
    final AuthorCardViewHolder holder;

    AuthorCardCallback(AuthorCardViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Posts the icon update to the activity handler, passing the result through unchanged.
     */
    @Override
    public final void onFollowResult(int result) {
        holder.mActivity.getHandler().post(new AuthorCardUpdateTask(this, result));
    }
}
