package com.weltetia.app.mall.inventory.view.view;

/**
 * Tells the click-state listener, on the view's thread, whether the loading shown for a click may close.
 */
class FollowVisibleRunnable implements Runnable {
    final CustomFollowButton button;
    final boolean closeLoading;

    FollowVisibleRunnable(CustomFollowButton button, boolean closeLoading) {
        this.button = button;
        this.closeLoading = closeLoading;
    }

    @Override
    public void run() {
        button.clickListener.onClickStateChanged(closeLoading);
    }
}
