/*
 * Replaces the avatar in the listener's circular image view with the bundled default portrait
 * drawable, loaded through the owning activity's resources.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.app.mall.R;

final class DefaultAvatarRunnable implements Runnable {
    final AvatarLoadListener listener;

    DefaultAvatarRunnable(AvatarLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.avatarView.setImageDrawable(listener.activity
                .getResources().getDrawable(
                        R.drawable.jshop_default_portrait));
    }

}
