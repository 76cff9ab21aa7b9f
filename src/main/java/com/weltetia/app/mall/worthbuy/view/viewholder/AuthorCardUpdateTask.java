package com.weltetia.app.mall.worthbuy.view.viewholder;

import com.weltetia.app.mall.R;

/**
 * Runnable to update author card.
 */
final class AuthorCardUpdateTask implements Runnable {
    final AuthorCardCallback callback;
    final int position;

    /**
     * Despite its name, position carries the follow result.
     */
    AuthorCardUpdateTask(AuthorCardCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void run() {
        // A result of 0 means not followed. Any other value marks the author followed and shows
        // the focus icon.
        if (position == 0) {
            callback.holder.entity.hasFollowed = false;
            callback.holder.followIcon.setBackgroundResource(R.drawable.worthbuy_button_like_normal);
        } else {
            callback.holder.entity.hasFollowed = true;
            callback.holder.followIcon.setBackgroundResource(R.drawable.worthbuy_button_like_focus);
        }
    }
}
