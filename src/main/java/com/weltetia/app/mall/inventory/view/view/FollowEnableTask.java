/*
 * Runnable that applies the enabled value captured at construction to the follow button when run.
 */
package com.weltetia.app.mall.inventory.view.view;

class FollowEnableTask implements Runnable {
    final CustomFollowButton button;
    final boolean enabled;

    FollowEnableTask(CustomFollowButton button, boolean enabled) {
        this.button = button;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        button.setEnabled(enabled);
    }
}
