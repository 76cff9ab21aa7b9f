/*
 * Forwards user state change notifications to the player controller of the VideoManager it was
 * created with.
 */
package com.tencent.smtt.sdk;

import com.tencent.tbs.video.interfaces.IUserStateChangedListener;

final class UserStateListener implements IUserStateChangedListener {
    final VideoManager manager;

    UserStateListener(VideoManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onUserStateChanged() {
        this.manager.controller.onUserStateChanged();
    }
}
