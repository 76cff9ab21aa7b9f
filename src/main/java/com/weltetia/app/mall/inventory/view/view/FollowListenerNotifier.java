/*
 * Runnable that tells the button's listener about a click, passing the status the click asks for.
 */
package com.weltetia.app.mall.inventory.view.view;

import android.view.View;

final class FollowListenerNotifier implements Runnable {
    final CustomFollowButton button;
    final View view;

    FollowListenerNotifier(CustomFollowButton followBtn,View v) {
        button = followBtn;
        view = v;
    }

    @Override
    public final void run() {
        // Tag 0 gives 1, any other value gives 0; the tag must hold an Integer.
        int expectedStatus = (int)view.getTag()==0?1:0;
        button.listener.onFollowClicked(expectedStatus);
    }
}
