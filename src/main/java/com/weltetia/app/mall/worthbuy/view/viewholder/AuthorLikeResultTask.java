package com.weltetia.app.mall.worthbuy.view.viewholder;

import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyAuthorActivity;

/**
 * Task to update author card.
 */
final class AuthorLikeResultTask implements Runnable {
    final AuthorLikeCallback callback;
    final int result;

    AuthorLikeResultTask(AuthorLikeCallback callback, int result) {
        this.callback = callback;
        this.result = result;
    }

    /**
     * Updates the holder's icon. When the host is WorthbuyAuthorActivity, its own follow icon is
     * updated too, so both stay in step.
     */
    @Override
    public final void run() {
        AuthorViewHolder.updateFollowIcon(callback.listener.holder, result);
        if (callback.listener.holder.baseActivity instanceof WorthbuyAuthorActivity) {
            ((WorthbuyAuthorActivity) callback.listener.holder.baseActivity).updateFollowIcon(result);
        }
    }
}
