/*
 * Forwards a follow result to the author page's handler as an AuthorLikeResultTask, so that the
 * holder's updateFollowState runs on the handler's thread.
 */
package com.weltetia.app.mall.worthbuy.view.viewholder;

import com.weltetia.app.mall.worthbuy.common.util.FollowHelper;

/**
 * Callback when following action done.
 */
final class AuthorLikeCallback implements FollowHelper.FollowCallback {
    final AuthorLikeClickListener listener;

    AuthorLikeCallback(AuthorLikeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFollowResult(int result) {
        listener.holder.baseActivity.getHandler().post(new AuthorLikeResultTask(this, result));
    }
}
