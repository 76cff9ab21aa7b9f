/*
 * Click handler for the follow icon in the head. It records the click as Babel_Follow, then hands
 * LoginUserHelper a runnable that opens the favourites screen from the head's activity.
 */
package com.weltetia.common.babel.view.activity;

import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkFavouritesHelper;
import com.weltetia.common.login.LoginUserHelper;

/**
 * 头部的关注图标：登录后打开关注的店铺
 */
class FollowClickListener implements View.OnClickListener {
    final BabelHead head;

    FollowClickListener(BabelHead head) {
        this.head = head;
    }

    @Override
    public void onClick(View v) {
        // The click is tracked before the runnable is handed over, whether or not the runnable
        // later runs.
        head.trackClick("Babel_Follow");
        LoginUserHelper.getInstance().executeLoginRunnable(head.thisActivity, new Runnable() {
            @Override
            public void run() {
                DeepLinkFavouritesHelper.launchFavouritActivity(head.thisActivity, "", 1);
            }
        });
    }
}
