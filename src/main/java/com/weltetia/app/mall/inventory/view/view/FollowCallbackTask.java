/*
 * Runnable that reports a click to the button's followListener. It passes 1 when the view's tag is
 * 0 and 0 otherwise, so the tag must hold an Integer.
 */
package com.weltetia.app.mall.inventory.view.view;

import android.view.View;

class FollowCallbackTask implements Runnable {
    final CustomFollowButton button;
    final View view;

    FollowCallbackTask(CustomFollowButton button, View view) {
        this.button = button;
        this.view = view;
    }

    @Override
    public void run() {
        button.followListener.onFollowClicked((int) view.getTag() == 0 ? 1 : 0);
    }
}
