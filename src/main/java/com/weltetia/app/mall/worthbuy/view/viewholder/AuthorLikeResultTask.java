package com.weltetia.app.mall.worthbuy.view.viewholder;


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
     * Updates the holder's follow icon and count; the author page shows its author in this holder.
     */
    @Override
    public final void run() {
        callback.listener.holder.updateFollowState(result);
    }
}
