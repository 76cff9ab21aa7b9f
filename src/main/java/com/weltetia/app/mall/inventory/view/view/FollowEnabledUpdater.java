/*
 * Wraps a setEnabled call on a follow button as a Runnable so it can be queued and run later with
 * a fixed flag.
 */
package com.weltetia.app.mall.inventory.view.view;

final class FollowEnabledUpdater implements Runnable{
    final CustomFollowButton button;
    final boolean enabled;

    FollowEnabledUpdater(CustomFollowButton followBtn, boolean followingEnabled) {
        button = followBtn;
        enabled =followingEnabled;
    }

    @Override
    public final void run() {
        button.setEnabled(enabled);
    }
}
