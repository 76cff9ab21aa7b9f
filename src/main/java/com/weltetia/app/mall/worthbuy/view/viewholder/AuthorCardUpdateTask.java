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
        // A result of 0 means not followed. Any other value marks the tapped author followed and
        // shows the focus icon, while the holder still shows that author.
        if (position == 0) {
            callback.entity.hasFollowed = false;
            if (callback.holder.entity == callback.entity) callback.holder.followIcon.setBackgroundResource(R.drawable.worthbuy_button_like_normal);
        } else {
            callback.entity.hasFollowed = true;
            if (callback.holder.entity == callback.entity) callback.holder.followIcon.setBackgroundResource(R.drawable.worthbuy_button_like_focus);
        }
    }
}
